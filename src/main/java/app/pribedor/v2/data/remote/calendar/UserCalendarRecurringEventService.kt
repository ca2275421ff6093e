/*
 * Sends three recurring-event requests to the remote calendar API: answering an invite, ending a
 * series after a time, and deleting a series. Each method switches to the IO dispatcher, passes a
 * request lambda to the inherited performRequestAsFlow, and returns its Flow. The calls share no
 * state and need no set order.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.EndRecurringEventRequest
import app.pribedor.network.api.model.UpdateUserCalendarRecurringEventResult
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The ServiceHelper is passed to the Service base class still wrapped in Lazy.
 */
class UserCalendarRecurringEventService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {
    suspend fun respondToEvent(
        eventId: UUID,
        acceptDecline: CalendarEventAcceptDecline,
        updateType: CalendarRecurringEventUpdateType,
        startFrom: OffsetDateTime?,
    ): Flow<UpdateUserCalendarRecurringEventResult> =
        withContext(Dispatchers.IO) {
            // The arguments follow the generated call's order, with acceptDecline before eventId,
            // and a null startFrom is forwarded unchanged.
            performRequestAsFlow(
                requestFn = {
                    calendarsRecurringEventsEventIdInvitesJsonAcceptOrDeclineGet(
                        acceptDecline,
                        eventId,
                        updateType,
                        startFrom
                    )
                }
            )
        }

    suspend fun endRecurringEvent(eventId: UUID, endAfter: OffsetDateTime) =
        withContext(Dispatchers.IO) {
            // endAfter is sent wrapped in an EndRecurringEventRequest object rather than as a bare
            // value.
            performRequestAsFlow(requestFn = {
                calendarsRecurringEventsEventIdEndPost(
                    eventId,
                    EndRecurringEventRequest(endAfter)
                )
            })
        }

    suspend fun deleteRecurringEvent(eventId: UUID) = withContext(Dispatchers.IO) {
        performRequestAsFlow(requestFn = { calendarsRecurringEventsEventIdDelete(eventId) })
    }
}
