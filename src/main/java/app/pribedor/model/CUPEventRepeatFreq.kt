/*
 * Maps each repeat choice to its button and display string resources and to the rfc5545 recurrence
 * frequency.
 */
package app.pribedor.model

import androidx.annotation.StringRes
import app.pribedor.R
import org.dmfs.rfc5545.recur.Freq

/**
 * Represents the frequency of an event's repeat pattern.
 */
enum class CUPEventRepeatFreq(
    @StringRes val buttonTextStringRes: Int,
    @StringRes val displayValueStringRes: Int,
    val freq: Freq?,
) {
    /**
     * NONE is the only entry with a null freq, and the only one whose button and display strings
     * differ.
     */
    NONE(buttonTextStringRes = R.string.none, displayValueStringRes = R.string.never, freq = null),
    DAILY(buttonTextStringRes = R.string.daily, displayValueStringRes = R.string.daily, freq = Freq.DAILY),
    WEEKLY(buttonTextStringRes = R.string.weekly, displayValueStringRes = R.string.weekly, freq = Freq.WEEKLY),
    MONTHLY(buttonTextStringRes = R.string.monthly, displayValueStringRes = R.string.monthly, freq = Freq.MONTHLY),
    YEARLY(buttonTextStringRes = R.string.yearly, displayValueStringRes = R.string.yearly, freq = Freq.YEARLY),
}
