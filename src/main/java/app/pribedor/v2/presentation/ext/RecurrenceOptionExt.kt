/*
 * Maps each RecurrenceOption to its localized label from string resources, with one branch per
 * option so the when expression covers every case.
 */
package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.data.model.recurrence.RecurrenceOption

@Composable
@ReadOnlyComposable
fun RecurrenceOption.label(): String {
    return when (this) {
        RecurrenceOption.Never ->stringResource(R.string.never)
        RecurrenceOption.EveryDay -> stringResource(R.string.every_day)
        RecurrenceOption.EveryWeek -> stringResource(R.string.every_week)
        RecurrenceOption.EveryFortnight -> stringResource(R.string.every_fortnight)
        RecurrenceOption.EveryMonth -> stringResource(R.string.every_month)
        RecurrenceOption.EveryYear -> stringResource(R.string.every_year)
        RecurrenceOption.Custom -> stringResource(R.string.custom)
    }
}
