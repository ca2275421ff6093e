package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.ext.intervalsCollide
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class SubscribeEventByDay @Inject constructor(
    internal val repository: EventRepository
) : ReturnUseCase<SubscribeEventByDay.Params, List<UserCalendarEvent>>() {

    data class Params(
        val date: LocalDate
    )

    // Drops declined events, then keeps only those overlapping the requested day.
    override suspend fun execute(params: Params): Flow<List<UserCalendarEvent>> {
        /**
         * A null from eventChanges stays null through map and is dropped by mapNotNull, so
         * collectors never receive it; an empty list is still emitted.
         */
        return repository.eventChanges()
            .map { it?.filter { it.userResponseStatus != CalendarEventUserResponseStatus.DECLINED } }
            .mapNotNull {
                // The window spans midnight to LocalTime.MAX of the date, and event times are
                // converted to the system zone first, so the day follows the device's zone.
                it?.filter { event ->
                    intervalsCollide(
                        event.startTime.toSystemZoneLocalDateTime(),
                        event.endTime.toSystemZoneLocalDateTime(),
                        params.date.atStartOfDay(),
                        params.date.atStartOfDay().with(LocalTime.MAX)
                    )
                }
            }
    }
}
