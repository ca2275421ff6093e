/*
 * Turns CalendarMonthEvent values into state updates for the month screen. onTriggerEvent sends
 * each event to a private handler. The subscription handlers launch in the scope that the event
 * carries and write each value they receive into one field of a CalendarMonthViewState wrapped in
 * BaseViewState.Data. The month and refetch handlers call safeLaunch without a scope. Every update
 * copies the result of dataStateOr, so each handler changes only its own field of that state.
 */
package app.pribedor.v2.presentation.calendar.month

import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarMonths
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Drives the month view: the grouped months, the month shown, and the user, network and colour
 * state around it. Starts in Loading until the first months arrive.
 */
class CalendarMonthViewModel @Inject constructor(
    private val subscribeCalendarMonthWeeks: SubscribeCalendarMonths,
    private val refetchEvents: RefetchEvents,
    private val fetchEvents: FetchEvents,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val getTimezoneLocation: GetTimezoneLocation,
    private val getUnreadMessageCountState: GetUnreadMessageCountState,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
) : MviViewModel<CalendarMonthViewState, BaseViewState<CalendarMonthViewState>, CalendarMonthEvent>(BaseViewState.Loading) {

    /**
     * Adding a CalendarMonthEvent subtype needs a branch here before it is handled.
     */
    override fun onTriggerEvent(eventType: CalendarMonthEvent) {
        when (eventType) {
            is CalendarMonthEvent.SubscribeCalendarMonthChanges -> onSubscribeCalendarMonthChanges(eventType.scope)
            is CalendarMonthEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges(eventType.scope)
            is CalendarMonthEvent.SubscribeUserChanges -> onSubscribeUserChanges(eventType.scope)
            is CalendarMonthEvent.SubscribeToCustomColorChanges -> onSubscribeToCustomColorChanges(eventType.scope)
            is CalendarMonthEvent.SetCurrentMonth -> onSetCurrentMonth(eventType.month)
            is CalendarMonthEvent.TrackEvent -> onTrackEvent(eventType.event)
            CalendarMonthEvent.RefetchEvents -> onRefetchEvents()
        }
    }

    private fun onSubscribeCalendarMonthChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // The lambda runs with each calendarMonths value received and replaces only that
            // field, so the screen leaves Loading once the first value arrives.
            call(subscribeCalendarMonthWeeks(Unit)) { calendarMonths ->
                setState(BaseViewState.Data(dataStateOr(CalendarMonthViewState()).copy(calendarMonths = calendarMonths)))
            }
        }
    }

    /**
     * Shows the month and fetches its events, with the month on each side, unless already fetched.
     */
    private fun onSetCurrentMonth(month: LocalMonth) {
        safeLaunch {
            // The month is set before the fetch starts, so the screen switches at once instead of
            // waiting for the events.
            setState(BaseViewState.Data(dataStateOr(CalendarMonthViewState()).copy(currentMonth = month)))
            val from = month.minusMonths(1).startOfMonth()
            // to is the last day of the following month. For March, if days() gives 30 for April,
            // to is April 1 plus 29 days, which is April 30, and from is February 1.
            val to = month.plusMonths(1).let { it.startOfMonth().plusDays(it.days() - 1L) }
            // Errors of this fetch go to ErrorHandler.Ignore, while the other calls here use
            // call's default handler.
            call(fetchEvents(FetchEvents.Params(from, to, onlyIfMissing = true)), ErrorHandler.Ignore)
        }
    }

    private fun onRefetchEvents() {
        safeLaunch {
            // Runs the refetch use case without a date range and changes no state here.
            call(refetchEvents(Unit))
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Each availability value replaces isNetworkAvailable, which is false until the first
            // value arrives.
            call(subscribeNetworkAvailabilityChanges(Unit)) { isNetworkAvailable ->
                setState(BaseViewState.Data(dataStateOr(CalendarMonthViewState()).copy(isNetworkAvailable = isNetworkAvailable)))
            }
        }
    }

    private fun onSubscribeUserChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeUserChanges(Unit)) { user ->
                setState(BaseViewState.Data(dataStateOr(CalendarMonthViewState()).copy(user = user)))
            }
        }
    }

    private fun onSubscribeToCustomColorChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeCustomColorChanges(Unit)) { customColors ->
                setState(BaseViewState.Data(dataStateOr(CalendarMonthViewState()).copy(customColors = customColors)))
            }
        }
    }
}
