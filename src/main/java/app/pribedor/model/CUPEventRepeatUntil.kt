/*
 * Models when an event stops repeating: never, shown through a string resource, or on a date that
 * defaults to today.
 */
package app.pribedor.model

import androidx.annotation.StringRes
import app.pribedor.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Defines when the event stops repeating.
 */
sealed class CUPEventRepeatUntil {
    data class Forever(@StringRes val displayValueStringRes: Int = R.string.forever) : CUPEventRepeatUntil()
    data class SpecificDate(val localDate: LocalDate = LocalDate.now()) : CUPEventRepeatUntil(){
        val displayString: String
            get(){
                // The date is formatted anew on each read, so the text follows the current default
                // locale.
                return localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
            }
    }
}
