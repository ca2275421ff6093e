/*
 * Repeat-interval units, each with a button label and a mutable count that starts at 1.
 */
package app.pribedor.model

import androidx.annotation.StringRes
import app.pribedor.R

sealed class CUPEventRepeatInterval(
    @field:StringRes val buttonText: Int,
    var value: Int,
) {
    class Day : CUPEventRepeatInterval(buttonText = R.string.day, value = 1)
    class Week : CUPEventRepeatInterval(buttonText = R.string.week, value = 1)
    class Month : CUPEventRepeatInterval(buttonText = R.string.month, value = 1)
    class Year : CUPEventRepeatInterval(buttonText = R.string.year, value = 1)

    /**
     * Equality checks the label resource and the count, not the subclass, so a Day set to 2
     * differs from a new Day.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CUPEventRepeatInterval) return false
        if (buttonText != other.buttonText) return false
        return value == other.value
    }

    /**
     * Combines the two fields as 31 * buttonText + value, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = buttonText
        result = 31 * result + value
        return result
    }
}
