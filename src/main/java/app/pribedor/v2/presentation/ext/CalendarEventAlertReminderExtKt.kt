package app.pribedor.v2.presentation.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit

@Composable
fun CalendarEventAlertReminder.labelForTodo(): String {
    // A zero value with a real unit means reminding at the moment itself, so it gets its own text.
    // NONE still falls through to label() and shows the none string.
    if (unit != DurationUnit.NONE && value == 0) return stringResource(R.string.at_due_time)
    return label()
}

@Composable
fun CalendarEventAlertReminder.labelForEvent(): String {
    if (unit != DurationUnit.NONE && value == 0) return stringResource(R.string.at_start_time)
    return label()
}

@Composable
fun CalendarEventAlertReminder.label(): String {
    // For timed units the plural form is picked by value, and value is also formatted into the
    // text. So value 2 with HOUR picks the d_hours_before form for a count of 2 and inserts 2.
    return when (unit) {
        DurationUnit.NONE -> stringResource(R.string.none)
        DurationUnit.MINUTE -> pluralStringResource(
            id = R.plurals.d_minutes_before,
            count = value,
            value
        )
        DurationUnit.HOUR -> pluralStringResource(
            id = R.plurals.d_hours_before,
            count = value,
            value
        )
        DurationUnit.DAY -> pluralStringResource(
            id = R.plurals.d_days_before,
            count = value,
            value
        )
        DurationUnit.WEEK -> pluralStringResource(
            id = R.plurals.d_weeks_before,
            count = value,
            value
        )
        DurationUnit.MONTH -> pluralStringResource(
            id = R.plurals.d_months_before,
            count = value,
            value
        )
    }
}
