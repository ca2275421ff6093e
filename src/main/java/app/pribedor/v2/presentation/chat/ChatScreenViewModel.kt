/*
 * Keeps the chat screen's state up to date. Each ChatScreenEvent passed to onTriggerEvent starts a
 * coroutine through safeLaunch, which runs one use case and writes the result into one field of a
 * ChatScreenViewState wrapped in BaseViewState.Data. Every write copies whatever
 * dataStateOr(ChatScreenViewState()) returns at that moment, so fields set by other handlers are
 * carried over rather than wiped. Loading an event fans out: it asks for the calendar, timezone
 * and category, then subscribes to changes of that event. The user and custom color subscriptions
 * run in a CoroutineScope sent with the event, while the other handlers call safeLaunch without
 * one.
 */
package app.pribedor.v2.presentation.chat

import app.pribedor.R
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.User
import app.pribedor.v2.domain.usecase.calendar.GetCalendar
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventChanges
import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.domain.usecase.chat.ConnectUserState
import app.pribedor.v2.domain.usecase.chat.GetChannelState
import app.pribedor.v2.domain.usecase.chat.SetupChannelState
import app.pribedor.v2.domain.usecase.chat.SubscribeChannelChanges
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.todos.GetTodo
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Starts as BaseViewState.Loading; the first handler to call setState moves it to Data, and no
 * handler here sets Loading again.
 */
class ChatScreenViewModel @Inject constructor(
    private val subscribeChannelChanges: SubscribeChannelChanges,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val getChannelState: GetChannelState,
    private val connectUserState: ConnectUserState,
    private val setupChannelState: SetupChannelState,
    private val getTodo: GetTodo,
    private val getTodoList: GetTodoList,
    private val getEvent: GetEvent,
    private val getCalendar: GetCalendar,
    private val getTimezoneLocation: GetTimezoneLocation,
    private val getCategory: GetCategory,
    private val subscribeEventChanges: SubscribeEventChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges
) : MviViewModel<ChatScreenViewState, BaseViewState<ChatScreenViewState>, ChatScreenEvent>(BaseViewState.Loading) {

    /**
     * onLoadEvent calls back into this method with LoadCalendar, so the calendar goes through the
     * same dispatch as an event sent from outside.
     */
    override fun onTriggerEvent(eventType: ChatScreenEvent) {
        when (eventType) {
            is ChatScreenEvent.GetTodo -> getTodo(eventType.todoId, eventType.onlyIfNotLoaded)
            is ChatScreenEvent.GetTodoList -> getTodoList(eventType.todoListId, eventType.onlyIfNotLoaded)
            is ChatScreenEvent.LoadCalendar -> onLoadCalendar(eventType.calendarId)
            is ChatScreenEvent.LoadEvent -> onLoadEvent(eventType.eventId)
            is ChatScreenEvent.SubscribeToChatChannel -> onSubscribeToChatChannel()
            is ChatScreenEvent.SubscribeToUserChanges -> onSubscribeToUserChanges(eventType.scope)
            is ChatScreenEvent.GetChannel -> getChannel(eventType.user)
            is ChatScreenEvent.SetupChannel -> setupChannel(eventType.user)
            is ChatScreenEvent.ConnectUser -> connectUser(eventType.user)
            is ChatScreenEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
        }
    }

    /**
     * Launched in the scope carried by the event; each color set it emits replaces customColors
     * and leaves the other fields alone.
     */
    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) = safeLaunch(coroutineScope) {
        call(subscribeCustomColorChanges(Unit)) { customColors ->
            setState(
                BaseViewState.Data(
                    dataStateOr(ChatScreenViewState()).copy(
                        customColors = customColors
                    )
                )
            )
        }
    }

    private fun getTodo(existingTodoId: UUID?, onlyIfNotLoaded: Boolean) {
        safeLaunch {
            // Skip loading if data is already present
            if (onlyIfNotLoaded && dataStateOr(ChatScreenViewState()).todo != null) return@safeLaunch
            if (existingTodoId != null) {
                call(getTodo(GetTodo.Params(todoId = existingTodoId, true, false))) { todo ->
                    setState(
                        BaseViewState.Data(
                            dataStateOr(
                                ChatScreenViewState()
                            ).copy(todo = todo)
                        )
                    )
                }
            }
        }
    }

    private fun getTodoList(todoListId: UUID?, onlyIfNotLoaded: Boolean) {
        safeLaunch {
            // Skip loading if data is already present
            if (onlyIfNotLoaded && dataStateOr(ChatScreenViewState()).todoList != null) return@safeLaunch
            if (todoListId != null) {
                call(getTodoList(GetTodoList.Params(todoListId = todoListId, true, false))) { todoList ->
                    setState(
                        BaseViewState.Data(
                            dataStateOr(
                                ChatScreenViewState()
                            ).copy(todoList = todoList)
                        )
                    )
                }
            }
        }
    }

    /**
     * Each emission overwrites channel. setupChannel and onSubscribeToChatChannel write the same
     * field, so the value is whichever of the three wrote last.
     */
    private fun getChannel(user: User) = safeLaunch {
        getChannelState(GetChannelState.Params(user)).collect { channel ->
            setState(
                BaseViewState.Data(
                    dataStateOr(
                        ChatScreenViewState()
                    ).copy(channel = channel)
                )
            )

        }
    }

    private fun onSubscribeToChatChannel() = safeLaunch {
        call(subscribeChannelChanges(Unit)) { channel ->
            setState(
                BaseViewState.Data(
                    dataStateOr(
                        ChatScreenViewState()
                    ).copy(channel = channel)
                )
            )
        }
    }

    /**
     * With collectLatest, a newer user cancels work still running for an older one. Results go to
     * user, which is separate from chatUser set by connectUser.
     */
    private fun onSubscribeToUserChanges(scope: CoroutineScope) = safeLaunch(scope) {
        subscribeUserChanges(Unit).collectLatest {
            setState(
                BaseViewState.Data(
                    dataStateOr(
                        ChatScreenViewState()
                    ).copy(user = it)
                )
            )
        }
    }

    /**
     * Every emission from connectUserState replaces chatUser.
     */
    private fun connectUser(user: User) = safeLaunch {
        connectUserState(ConnectUserState.Params(user = user)).collect {
            setState(
                BaseViewState.Data(
                    dataStateOr(
                        ChatScreenViewState()
                    ).copy(chatUser = it)
                )
            )
        }
    }

    /**
     * Writes channel too, so it competes with getChannel and onSubscribeToChatChannel for that
     * field.
     */
    private fun setupChannel(user: User) = safeLaunch {
        setupChannelState(SetupChannelState.Params(user)).collect { channel ->
            setState(
                BaseViewState.Data(
                    dataStateOr(
                        ChatScreenViewState()
                    ).copy(channel = channel)
                )
            )
        }
    }

    private fun onLoadEvent(eventId: UUID) = safeLaunch {
        // fetch is set so the event is fetched again instead of coming only from what is
        // already held.
        call(getEvent(GetEvent.Params(eventId, fetch = true))) { event ->
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(event = event)))
            // The calendar is loaded only for events owned by a USER_PRIBEDOR or PARTNER_PRIBEDOR
            // calendar. For any other owner type the calendar field keeps whatever value it
            // already had.
            if (event.ownerType == CalendarOwnerType.USER_PRIBEDOR || event.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR) {
                // Start initializing the calendar
                onTriggerEvent(ChatScreenEvent.LoadCalendar(event.calendarId))
            }
            // Timezone and category load in their own coroutines and may finish in any order. A
            // null timezone or category clears the stored value, so nothing from an earlier event
            // remains.
            onLoadTimezone(event.timezone)
            onLoadCategory(event.categoryId)
            // Must come after the setState above, because the subscription reads the event back
            // from state. Each LoadEvent starts a further subscription of its own.
            onSubscribeToEventChanges()
        }
    }

    private fun onLoadCalendar(calendarId: UUID) = safeLaunch {
        // Only the calendar field is written; the event that asked for it is not checked again.
        call(getCalendar(GetCalendar.Params(calendarId))) { calendar ->
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(calendar = calendar)))
        }
    }

    private fun onLoadTimezone(timezone: String?) = safeLaunch {
        // Sets timezoneLocation to null instead of keeping the location of an earlier event.
        if (timezone == null) {
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(timezoneLocation = null)))
            return@safeLaunch
        }

        // This is the only load that passes an error handler, so a failure is shown with the
        // failed_to_load_timezones message.
        call(
            getTimezoneLocation(GetTimezoneLocation.Params(timezone)),
            ErrorHandler.ErrorNotification(R.string.failed_to_load_timezones)
        ) { data ->
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(timezoneLocation = data)))
        }
    }

    private fun onLoadCategory(categoryId: UUID?) = safeLaunch {
        // Clears category so that an event without one does not show the category of an earlier
        // event.
        if (categoryId == null) {
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(category = null)))
            return@safeLaunch
        }

        call(getCategory(GetCategory.Params(categoryId))) { data ->
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(category = data)))
        }
    }

    private fun onSubscribeToEventChanges() = safeLaunch {
        // With no event in state, nothing is subscribed and the coroutine ends.
        val event = dataStateOr(ChatScreenViewState()).event ?: return@safeLaunch
        // The subscription is keyed on the calendarEventId of the stored event, not on the id
        // passed to onLoadEvent.
        subscribeEventChanges(
            SubscribeEventChanges.Params(
                eventId = event.calendarEventId
            )
        ).collectLatest {
            // Replaces only event. Calendar, timezone and category are not reloaded, so they keep
            // the values from the first load even if the update changes those ids.
            setState(BaseViewState.Data(dataStateOr(ChatScreenViewState()).copy(event = it)))
        }
    }
}
