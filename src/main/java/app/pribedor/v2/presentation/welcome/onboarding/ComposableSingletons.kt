/*
 * Composable that shows the Calendar onboarding page through PageScreen, remembering a three-page
 * pager state.
 */
package app.pribedor.v2.presentation.welcome.onboarding

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable

internal val calendarPageContent: @Composable () -> Unit = {
    PageScreen(
        OnboardingPage.Calendar,
        rememberPagerState { 3 }
    )
}
