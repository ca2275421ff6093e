/*
 * Renders a millisecond duration as HH:mm:ss, discarding leftover milliseconds.
 */
package app.pribedor.v2.presentation.ext

import java.util.Locale

fun Long.formatMillis(): String {
    if (this <= 0L) return "00:00:00"

    // 3,725,999 ms gives 3725 s, which prints as 01:02:05. Hours are not capped at 24.
    val seconds = this / 1000
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60

    val locale = Locale.getDefault()

    return String.format(locale, "%02d:%02d:%02d", hours, minutes, secs)
}
