/*
 * Fixed welcome-flow destinations, each with its route string; OnboardingViewModel starts from
 * Onboarding's.
 */
package app.pribedor.v2.presentation.welcome.navgraph

sealed class WelcomeScreenRoutes(val route: String) {
    object Back : WelcomeScreenRoutes("back")

    object Welcome : WelcomeScreenRoutes("welcome_screen")
    object Onboarding : WelcomeScreenRoutes("onboarding_screen")
}
