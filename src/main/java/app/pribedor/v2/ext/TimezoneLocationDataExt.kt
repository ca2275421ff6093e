/*
 * Shows a time zone with its present offset from GMT, computed from the current instant, so
 * daylight saving shifts are included. The device's own zone gets the "current" label.
 */
package app.pribedor.v2.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.data.model.timezone.TimezoneLocationData

import java.util.TimeZone

val TimezoneLocationData.offsetHours: Double get() {
    val millis = tz.getOffset(System.currentTimeMillis())
    // The first two divisions are integer divisions, so sub-minute parts are dropped: 19_800_000
    // ms gives 5.5.
    val hours = millis / 1000 / 60 / 60.toDouble()
    return hours
}

@Composable
fun TimezoneLocationData.displayNameWithOffset(): String {
    val offset = offsetHours
    val isWhole = offset % 1.0 == 0.0
    // Only positive offsets get the "GMT +" prefix, so -5 shows as "(-5)" and zero shows nothing.
    val displayOffset = "${if (offset > 0) "GMT +" else ""}"
    val offsetString = if (offset == 0.0) "" else {
        if (isWhole) {
            "(${displayOffset}${offset.toInt()})"
        } else {
            "(${displayOffset}${offset})"
        }
    }

    // Matches by zone id against timeZoneName.
    return if (TimeZone.getDefault().id == this.timeZoneName) {
        stringResource(R.string.current_s, offsetString)
    } else {
        stringResource(R.string.timezone_display,
            city,
            tz.getDisplayName(false, TimeZone.SHORT),
            offsetString)
    }
}
