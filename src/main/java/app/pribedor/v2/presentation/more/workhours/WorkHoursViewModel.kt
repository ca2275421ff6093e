/*
 * Turns work-hours screen events into user use-case calls and keeps the user in view state. The
 * shown user comes only from the subscription, because the fetch, toggle and update calls pass
 * empty or navigation-only blocks to call. Their results reach the view only when the subscribed
 * stream emits. State starts as Data with a null user until SubscribeUserChanges is sent.
 */
package app.pribedor.v2.presentation.more.workhours

import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.ToggleWorkHours
import app.pribedor.v2.domain.usecase.user.UpdateAllWorkHours
import app.pribedor.v2.domain.usecase.user.UpdateWorkHours
import app.pribedor.v2.presentation.ext.toPribedorInt
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class WorkHoursViewModel @Inject constructor(
    private val toggleWorkHours: ToggleWorkHours,
    private val updateWorkHours: UpdateWorkHours,
    private val updateAllWorkHours: UpdateAllWorkHours,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchUser: FetchUser,
) : MviViewModel<WorkHoursViewState, BaseViewState<WorkHoursViewState>, WorkHoursEvent>(BaseViewState.Data(
    WorkHoursViewState()
)) {
    /**
     * ClearError does not reset state here; it refetches the user and relies on the subscription
     * to deliver the result.
     */
    override fun onTriggerEvent(eventType: WorkHoursEvent) {
        when (eventType) {
            is WorkHoursEvent.SetWorkHoursTime -> onSetWorkHoursTime(eventType.startTime, eventType.endTime, eventType.dayOfWeek, eventType.navigateBack)
            is WorkHoursEvent.RemoveWorkHoursDay -> onRemoveWorkHoursDay(eventType.dayOfWeek)
            is WorkHoursEvent.ToggleWorkHours -> onToggleWorkHours(eventType.enabled)
            is WorkHoursEvent.SetAllWorkHoursTime -> onSetAllWorkHours(eventType.startTime, eventType.endTime, eventType.navigateBack)
            is WorkHoursEvent.ClearError -> fetchUser()
            is WorkHoursEvent.SubscribeUserChanges -> subscribeToUserChanges(eventType.scope)
        }
    }

    /**
     * Runs in the caller's scope, so the subscription lives as long as that scope does.
     */
    private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
        safeLaunch(coroutineScope) {
            subscribeUserChanges(Unit).call {
                // If the current state is not Data, it falls back to a fresh empty state, so the
                // first emission always turns the state into Data.
                val state = dataStateOr(WorkHoursViewState())
                setState(BaseViewState.Data(state.copy(user = it)))
            }
        }
    }

    private fun fetchUser() {
        safeLaunch {
            fetchUser.invoke(Unit).call {}
        }
    }

    private fun onToggleWorkHours(enabled: Boolean) {
        safeIOLaunch {
            toggleWorkHours.invoke(ToggleWorkHours.Params(enabled)).call {}
        }
    }

    /**
     * Removal passes a null update and puts the day in the second, remove, parameter, which is the
     * reverse of setting a single day.
     */
    private fun onRemoveWorkHoursDay(dayOfWeek: UserWorkShift.DayOfWeek) {
        safeIOLaunch {
            updateWorkHours.invoke(UpdateWorkHours.Params(update = null, dayOfWeek)).call {}
        }
    }

    /**
     * navigateBack is optional here, so a null callback sends the update without leaving the
     * screen.
     */
    private fun onSetWorkHoursTime(startTime: LocalTime, endTime: LocalTime, dayOfWeek: UserWorkShift.DayOfWeek, navigateBack: (() -> Unit)?) {
        safeIOLaunch {
            // Both times go through toPribedorInt before sending; navigateBack runs from the call
            // callback.
            updateWorkHours.invoke(UpdateWorkHours.Params(update = UserWorkShift(dayOfWeek, startTime.toPribedorInt(), endTime.toPribedorInt()), remove = null)).call {
                navigateBack?.invoke()
            }
        }
    }

    /**
     * Both times apply to every day in one call, and navigateBack is required here.
     */
    private fun onSetAllWorkHours(startTime: LocalTime, endTime: LocalTime, navigateBack: () -> Unit) {
        safeIOLaunch {
            updateAllWorkHours.invoke(UpdateAllWorkHours.Params(startTime.toPribedorInt(), endTime.toPribedorInt())).call {
                navigateBack()
            }
        }
    }
}
