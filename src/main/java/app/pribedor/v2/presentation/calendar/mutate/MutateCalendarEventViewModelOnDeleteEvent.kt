/*
 * Deletes the given event after leaving the screen, using either the recurring-series delete or
 * the single-event delete.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent
import app.pribedor.v2.navigation.navigateBack

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal suspend fun MutateCalendarEventViewModel.deleteEventBlock(
    navigator: DestinationsNavigator,
    isFromKeyDates: Boolean,
    event: UserCalendarEvent,
) {
    // Navigation comes first, so the screen closes before the delete flow is even built.
    navigator.navigateBack()
    // Only entries opened from key dates that carry a recurringCalendarEventId use the recurring
    // delete with action All; every other event is deleted by calendarEventId alone, even if it
    // belongs to a series.
    val flow = if (isFromKeyDates && event.recurringCalendarEventId != null) {
        deleteRecurringEvent(
            params = DeleteRecurringEvent.Params(
                event = event,
                action = CalendarRecurringEventUpdateAction.All,
            ),
        )
    } else {
        deleteEvent(
            params = DeleteEvent.Params(event.calendarEventId),
        )
    }
    // The empty block means nothing is done with the result.
    call(flow) {}
}
