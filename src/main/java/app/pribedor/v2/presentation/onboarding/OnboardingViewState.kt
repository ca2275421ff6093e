/*
 * Holds the onboarding user, null until the subscription emits one.
 */
package app.pribedor.v2.presentation.onboarding

import app.pribedor.network.api.model.User

class OnboardingViewState(
    val user: User? = null
)
