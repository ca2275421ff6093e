/*
 * Events for the welcome navigation graph. ClearError carries no data.
 */
package app.pribedor.v2.presentation.welcome.navgraph

sealed class WelcomeScreenNavGraphEvent {
    object ClearError : WelcomeScreenNavGraphEvent()
}
