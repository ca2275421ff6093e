package app.pribedor.v2.data.model.calendar

/**
 * Enum representing the origin of an OAuth flow in the calendar module.
 * Used to track where the OAuth flow originated from in the app.
 */
enum class OAuthOrigin(val path: String) {
    /**
     * path holds the snake_case string form of each origin.
     */
    CalendarOnboarding("calendar_onboarding"),
    CalendarSettings("calendar_settings")
}
