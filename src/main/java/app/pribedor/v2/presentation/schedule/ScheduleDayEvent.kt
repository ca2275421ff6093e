/*
 * Events the schedule day view model handles: subscribe to one date's schedule items, or to color
 * changes in a given scope.
 */
package app.pribedor.v2.presentation.schedule

import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

sealed class ScheduleDayEvent {

    data class SubscribeToScheduleDayChanges(
        val date: LocalDate
    ) : ScheduleDayEvent()

    data class SubscribeToCustomColorChanges(
        val scope: CoroutineScope
    ) : ScheduleDayEvent()
}
