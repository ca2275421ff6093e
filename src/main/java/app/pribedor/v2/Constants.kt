/*
 * Holds app-wide constants: month range limits, integer job IDs and a keyboard bit flag.
 */
package app.pribedor.v2

object Constants {
    // Month range limits
    const val MaxPreviousMonths = 12L
    /**
     * Twice the backward limit, so the range reaches further forward.
     */
    const val MaxNextMonths = 24L

    // Job IDs
    const val JOB_ID_CALENDAR_URI_CHANGED_SYNC = 1001
    const val JOB_ID_PERIODIC_CALENDAR_SYNC = 1002
    const val JOB_ID_PERIODIC_REPLACE_LOCAL_NOTIFICATIONS = 1003

    // Keyboard
    const val KeyboardHideButton: Long = 1L shl 34
}
