/*
 * Defines the four onboarding pages, each pairing two title string resources with an image
 * drawable and a background drawable.
 */
package app.pribedor.v2.presentation.welcome.onboarding

import androidx.annotation.StringRes
import app.pribedor.R

/**
 * Each page below is a singleton object, so reassigning its image or background var changes it for
 * every user of that page.
 */
sealed class OnboardingPage(
    @StringRes val titleStart: Int,
    @StringRes val titleEnd: Int,
    var image: Int,
    var background: Int
) {

    object Calendar : OnboardingPage(
        R.string.tutorial_calendar_title_start,
        R.string.tutorial_calendar_title_end,
        R.drawable.tutorial1,
        R.drawable.tutorial_bg_1
    )

    object Todo : OnboardingPage(
        R.string.tutorial_todo_title_start,
        R.string.tutorial_todo_title_end,
        R.drawable.tutorial2,
        R.drawable.tutorial_bg_2
    )

    object Month : OnboardingPage(
        R.string.tutorial_month_title_start,
        R.string.tutorial_month_title_end,
        R.drawable.tutorial3,
        R.drawable.tutorial_bg_3
    )

    object Lists : OnboardingPage(
        R.string.tutorial_lists_title_start,
        R.string.tutorial_lists_title_end,
        R.drawable.tutorial4 ,
        R.drawable.tutorial_bg_4
    )
}
