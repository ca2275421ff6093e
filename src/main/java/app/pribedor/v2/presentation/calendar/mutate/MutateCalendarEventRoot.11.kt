package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.pribedor.network.api.model.CalendarEventType

/**
 * The four previews cover both special-date event types, with and without the leading flag.
 */
@Preview
@Composable
private fun PreviewMutateCalendarEventRootBirthday() {
    PreviewMutateCalendarEventRootSpecialDate(type = CalendarEventType.BIRTHDAY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootAnniversary() {
    PreviewMutateCalendarEventRootSpecialDate(type = CalendarEventType.ANNIVERSARY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootBirthdayDark() {
    // Passes the helper's first parameter positionally as true; the non-dark previews omit it, so
    // it has a default.
    PreviewMutateCalendarEventRootSpecialDate(true, CalendarEventType.BIRTHDAY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootAnniversaryDark() {
    PreviewMutateCalendarEventRootSpecialDate(true, CalendarEventType.ANNIVERSARY)
}
