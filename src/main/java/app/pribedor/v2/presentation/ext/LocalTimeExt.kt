/*
 * Formats LocalTime by the device clock setting and encodes it as an HHmm integer for
 * fromPribedorIntToLocalTime.
 */
package app.pribedor.v2.presentation.ext

import android.content.Context
import android.text.format.DateFormat

import java.time.LocalTime
import java.util.Locale

fun LocalTime.format(context: Context, locale: Locale = Locale.getDefault()): String {
    return if (DateFormat.is24HourFormat(context)) {
        format(DateTimeFormatters.getTwentyFourHourFormat(locale))
    } else {
        format(DateTimeFormatters.getTwelveHourFormat(locale))
    }
}

/**
 * Removes the colon from the 24-hour text, so 09:05 gives "0905" and then 905.
 */
fun LocalTime.toPribedorInt(): Int = format(DateTimeFormatters.getTwentyFourHourFormat()).replace(":", "").toInt()
