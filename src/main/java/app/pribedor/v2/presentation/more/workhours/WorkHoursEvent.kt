/*
 * Defines the closed set of events for a work-hours screen: subscribing to user changes in a
 * caller-supplied scope, toggling work hours, setting one or all days' times, removing a day, and
 * clearing an error.
 */
package app.pribedor.v2.presentation.more.workhours

import app.pribedor.network.api.model.UserWorkShift
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

sealed class WorkHoursEvent {

    data class SubscribeUserChanges(val scope: CoroutineScope) : WorkHoursEvent()

    data class ToggleWorkHours(val enabled: Boolean) : WorkHoursEvent()

    /**
     * Unlike SetAllWorkHoursTime, navigateBack is nullable here, so a single day can be set
     * without a navigation callback.
     */
    data class SetWorkHoursTime(
        val startTime: LocalTime,
        val endTime: LocalTime,
        val dayOfWeek: UserWorkShift.DayOfWeek,
        val navigateBack: (() -> Unit)?
    ) : WorkHoursEvent()

    data class SetAllWorkHoursTime(
        val startTime: LocalTime,
        val endTime: LocalTime,
        val navigateBack: () -> Unit
    ) : WorkHoursEvent()

    object ClearError : WorkHoursEvent()

    data class RemoveWorkHoursDay(val dayOfWeek: UserWorkShift.DayOfWeek) : WorkHoursEvent()
}
