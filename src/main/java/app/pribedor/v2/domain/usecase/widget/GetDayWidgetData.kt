/*
 * Builds today's calendar data for a widget. When collected, the flow reads the current date,
 * takes the first value from the SubscribeCalendarDay stream for it, emits that once, then
 * completes.
 */
package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarDay
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetDayWidgetData @Inject constructor(
    private val subscribeCalendarDay: SubscribeCalendarDay
) : ReturnUseCase<Unit, CalendarDay?>() {

    override suspend fun execute(params: Unit): Flow<CalendarDay?> = flow {
        // The date is read again on each collection using the system clock, so collecting after
        // midnight targets the new day.
        val today = LocalDate.now()

        // firstOrNull stops after one value, which turns a live subscription into a snapshot. An
        // empty stream yields null.
        val dayData =
            subscribeCalendarDay(SubscribeCalendarDay.Params(today)).firstOrNull()

        emit(dayData)
    }
}
