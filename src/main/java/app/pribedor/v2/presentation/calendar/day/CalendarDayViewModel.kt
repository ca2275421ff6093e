package app.pribedor.v2.presentation.calendar.day

import androidx.compose.ui.unit.Dp
import app.pribedor.network.api.model.User
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarDay
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.todos.FetchTodos
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive

/**
 * Drives the day view: the shown day and its neighbours, the now line, the user's and partner's
 * time zones, and the unread chat count. Starts in Loading until the first day arrives.
 */
class CalendarDayViewModel @Inject constructor(
    private val subscribeCalendarDay: SubscribeCalendarDay,
    private val refetchEvents: RefetchEvents,
    private val fetchEvents: FetchEvents,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchTodos: FetchTodos,
    private val refetchTodos: RefetchTodos,
    private val getTimezoneLocation: GetTimezoneLocation,
    private val getUnreadMessageCountState: GetUnreadMessageCountState,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
) : MviViewModel<CalendarDayViewState, BaseViewState<CalendarDayViewState>, CalendarDayEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: CalendarDayEvent) {
        when (eventType) {
            is CalendarDayEvent.SetCurrentDate -> onSetCurrentDate(eventType.date, eventType.scope)
            is CalendarDayEvent.StartNowIndicatorOffsetUpdater ->
                onStartNowIndicatorOffsetUpdater(eventType.calendarDayHourHeight, eventType.scope)
            is CalendarDayEvent.GetUnreadMessageCount -> onGetUnreadMessageCount(eventType.scope, eventType.user)
            CalendarDayEvent.RefetchCalendarData -> onRefetchCalendarData()
            is CalendarDayEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges(eventType.scope)
            is CalendarDayEvent.TrackEvent -> onTrackEvent(eventType.event)
            is CalendarDayEvent.SubscribeToCustomColorChanges -> onSubscribeToCustomColorChanges(eventType.scope)
            is CalendarDayEvent.SubscribeUserChanges -> onSubscribeUserChanges(eventType.scope)
        }
    }

    /**
     * Fetches the month around the date once (only if not fetched yet) and subscribes to the date
     * and the day on each side, which the pager keeps composed.
     */
    private fun onSetCurrentDate(date: LocalDate, scope: CoroutineScope) {
        safeLaunch {
            val from = date.minusMonths(1)
            val to = date.plusMonths(1)
            call(fetchEvents(FetchEvents.Params(from, to, onlyIfMissing = true)), ErrorHandler.Ignore)
            call(fetchTodos(FetchTodos.Params(from, to, onlyIfMissing = true)), ErrorHandler.Ignore)
            setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(fetchedFrom = from, fetchedTo = to)))
        }
        (-1L..1L).map { date.plusDays(it) }.forEach { day ->
            safeLaunch(scope) {
                call(subscribeCalendarDay(SubscribeCalendarDay.Params(day))) { calendarDay ->
                    val state = dataStateOr(CalendarDayViewState())
                    setState(
                        BaseViewState.Data(
                            state.copy(calendarDays = (state.calendarDays ?: emptyMap()) + (day to calendarDay)),
                        ),
                    )
                }
            }
        }
    }

    /**
     * The now line sits at the current time of day on the hour grid; it moves once a minute for as
     * long as the scope lives.
     */
    private fun onStartNowIndicatorOffsetUpdater(calendarDayHourHeight: Dp, scope: CoroutineScope) {
        safeLaunch(scope) {
            while (isActive) {
                val now = LocalTime.now()
                val offset = now.toSecondOfDay() / 3600.0 * calendarDayHourHeight.value
                setState(
                    BaseViewState.Data(
                        dataStateOr(CalendarDayViewState()).copy(
                            nowIndicatorOffset = offset,
                            calendarDayHourHeight = calendarDayHourHeight,
                        ),
                    ),
                )
                delay((60 - now.second) * 1000L)
            }
        }
    }

    private fun onGetUnreadMessageCount(scope: CoroutineScope, user: User) {
        safeLaunch(scope) {
            call(getUnreadMessageCountState(GetUnreadMessageCountState.Params(scope, user)), ErrorHandler.Ignore) { count ->
                setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(unreadMessageCount = count)))
            }
        }
    }

    private fun onRefetchCalendarData() {
        safeLaunch {
            call(refetchEvents(Unit))
            call(refetchTodos(Unit))
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeNetworkAvailabilityChanges(Unit)) { isNetworkAvailable ->
                setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(isNetworkAvailable = isNetworkAvailable)))
            }
        }
    }

    private fun onSubscribeToCustomColorChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeCustomColorChanges(Unit)) { customColors ->
                setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(customColors = customColors)))
            }
        }
    }

    /**
     * Keeps the user and the time zones of both partners, which the timeline labels show side by
     * side.
     */
    private fun onSubscribeUserChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            subscribeUserChanges(Unit).collectLatest { user ->
                setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(user = user)))
                if (user == null) return@collectLatest
                call(getTimezoneLocation(GetTimezoneLocation.Params(user.timezone)), ErrorHandler.Ignore) { tz ->
                    setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(userTimezone = tz)))
                }
                val partnersTimezone = user.partner?.timezone
                if (partnersTimezone == null) {
                    setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(partnersTimezone = null)))
                } else {
                    call(getTimezoneLocation(GetTimezoneLocation.Params(partnersTimezone)), ErrorHandler.Ignore) { tz ->
                        setState(BaseViewState.Data(dataStateOr(CalendarDayViewState()).copy(partnersTimezone = tz)))
                    }
                }
            }
        }
    }
}
