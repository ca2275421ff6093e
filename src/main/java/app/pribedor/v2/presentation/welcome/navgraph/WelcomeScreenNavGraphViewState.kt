/*
 * Empty view state for the welcome navigation graph; it carries no data.
 */
package app.pribedor.v2.presentation.welcome.navgraph

import androidx.annotation.Keep

@Keep
class WelcomeScreenNavGraphViewState
