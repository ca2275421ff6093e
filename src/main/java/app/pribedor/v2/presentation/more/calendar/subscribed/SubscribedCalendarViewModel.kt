/*
 * Drives the subscribed-calendar screen: each UI event is dispatched to a handler that sets a
 * loading state, runs one use case inside safeLaunch and, once the call delivers its result, emits
 * a Data state. Each handler starts from the last data state through dataStateOr, falling back to
 * a default SubscribedCalendarViewState, so a value set by one event survives the next event's
 * update. The link handler fills icsCalendarLink, while the other three handlers set or clear
 * hasSubscribedCalendar.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

import app.pribedor.R
import app.pribedor.v2.domain.usecase.calendar.AddSubscribedCalendar
import app.pribedor.v2.domain.usecase.calendar.GetCalendarSubscription
import app.pribedor.v2.domain.usecase.calendar.GetSubscribedCalendarId
import app.pribedor.v2.domain.usecase.calendar.RemoveSubscribedCalendar
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

/**
 * The initial state is Loading, before any event has arrived.
 */
class SubscribedCalendarViewModel @Inject constructor(
    private val getSubscribedCalendarId: GetSubscribedCalendarId,
    private val addSubscribedCalendar: AddSubscribedCalendar,
    private val removeSubscribedCalendar: RemoveSubscribedCalendar,
    private val getCalendarSubscription: GetCalendarSubscription
) : MviViewModel<SubscribedCalendarViewState, BaseViewState<SubscribedCalendarViewState>,
        SubscribedCalendarEvent>(
    BaseViewState.Loading
) {
    override fun onTriggerEvent(eventType: SubscribedCalendarEvent) {
        when (eventType) {
            SubscribedCalendarEvent.CheckIfHasSubscribedCalendar    -> onCheckIfHasSubscribedCalendar()
            SubscribedCalendarEvent.AddSubscribedCalendar           -> onAddSubscribedCalendar()
            SubscribedCalendarEvent.RemoveSubscribedCalendar        -> onRemoveSubscribedCalendar()
            SubscribedCalendarEvent.GetCalendarSubscription         -> onGetCalendarSubscription()
        }
    }

    private fun onGetCalendarSubscription() {
        safeLaunch {
            setState(BaseViewState.Loading)
            // Nothing is emitted when the subscription is null, so in that case the state stays at
            // the Loading set just above.
            getCalendarSubscription(Unit).call { subscription ->
                if (subscription != null) {
                    val endpoint = "https://api.calendar-sync.example/api"
                    // The feed link carries the subscription id and password as query parameters,
                    // and copy keeps every other field of the previous data state.
                    setState(
                        BaseViewState.Data(
                            dataStateOr(SubscribedCalendarViewState()).copy(
                                icsCalendarLink = "$endpoint/calendars/mine" +
                                        "/app" +
                                        "/calendar" +
                                        ".ics" +
                                        "?username=${subscription.calendarSubscriptionId}" +
                                        "&password=${subscription.password}"
                            )
                        )
                    )
                }
            }
        }
    }

    // Random string of lowercase letters and digits
    private fun generateRandomString(length: Int) = List(length) {
        (('a'..'z') + ('0'..'9')).random()
    }.joinToString("")

    private fun onAddSubscribedCalendar() {
        safeLaunch {
            setState(BaseViewState.Loading)
            addSubscribedCalendar(Unit)
                .call(ErrorHandler.ErrorNotification(R.string.calendar_write_permission_rationale_dialog_message)) {
                    setState(
                        BaseViewState.Data(
                            dataStateOr(SubscribedCalendarViewState()).copy(
                                hasSubscribedCalendar = true
                            )
                        )
                    )
                }
        }
    }

    private fun onRemoveSubscribedCalendar() {
        safeLaunch {
            setState(BaseViewState.Loading)
            // Only the flag is cleared; icsCalendarLink keeps whatever value the previous data
            // state held.
            removeSubscribedCalendar(Unit).call {
                setState(
                    BaseViewState.Data(
                        dataStateOr(SubscribedCalendarViewState()).copy(hasSubscribedCalendar = false)
                    )
                )
            }
        }
    }

    private fun onCheckIfHasSubscribedCalendar() {
        safeLaunch {
            setState(BaseViewState.Loading)
            // A non-null id means a calendar is subscribed, while null sets hasSubscribedCalendar
            // to false.
            getSubscribedCalendarId(Unit).call {
                setState(
                    BaseViewState.Data(
                        dataStateOr(SubscribedCalendarViewState()).copy(hasSubscribedCalendar = it != null)
                    )
                )
            }
        }
    }
}
