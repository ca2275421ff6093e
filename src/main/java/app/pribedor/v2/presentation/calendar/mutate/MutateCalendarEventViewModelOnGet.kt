/*
 * Loads the event to edit into the view state. It returns early when nothing is given or the event
 * is already loaded. When switching to another event it clears stale event and time zone data,
 * then applies any passed event. Finally it fetches the event by id, which replaces the passed
 * one.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.extensions.toCalendarEvent
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.presentation.framework.BaseViewState

import java.util.UUID

internal suspend fun MutateCalendarEventViewModel.onGetBlock(
    existingEventId: UUID?,
    mutatingEvent: CalendarEvent?,
    onlyIfNotLoaded: Boolean,
) {
    if (existingEventId == null && mutatingEvent == null) return

    // With no event loaded yet, loadedEventId is null and both checks below are skipped.
    val loadedEventId = dataStateOr(MutateCalendarEventViewState()).mutatingEvent?.calendarEventId
    // With onlyIfNotLoaded, one id match is enough to stop; for example, loaded A, requested A and
    // passed B still returns here.
    if (onlyIfNotLoaded && loadedEventId != null) {
        if (loadedEventId == existingEventId || loadedEventId == mutatingEvent?.calendarEventId) {
            return
        }
    }

    if (loadedEventId != null) {
        // A null argument counts as a match, so state is cleared only when a non-null id or passed
        // event differs from the loaded one.
        if ((existingEventId == null || loadedEventId == existingEventId)
            && (mutatingEvent == null || loadedEventId == mutatingEvent.calendarEventId)
        ) {
            // nothing to reset, we are already on that event
        } else {
            // resets things
            setState(
                BaseViewState.Data(
                    dataStateOr(MutateCalendarEventViewState()).copy(
                        existingEvent = null,
                        mutatingEvent = null,
                        mutatingEventTzData = null,
                    ),
                ),
            )
        }
    }

    // The passed event is applied before any fetch, so state holds it while getEvent is pending.
    if (mutatingEvent != null) {
        onSetMutatingEvent(mutatingEvent)
    }

    // Without an id there is nothing to fetch, so the passed event stays as the one being edited.
    if (existingEventId == null) {
        if (mutatingEvent != null) {
            onSetMutatingEvent(mutatingEvent)
        }
        return
    }

    call(
        flow = getEvent(
            params = GetEvent.Params(
                eventId = existingEventId,
            ),
        ),
    ) { fetchedEvent ->
        setState(BaseViewState.Data(dataStateOr(MutateCalendarEventViewState()).copy(existingEvent = fetchedEvent)))
        // The fetched event replaces any passed event as the one being edited, while existingEvent
        // keeps the fetched copy.
        onSetMutatingEvent(fetchedEvent.toCalendarEvent())
    }
}
