package app.pribedor.v2.presentation.todos.component.header

import app.pribedor.network.api.model.User
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.domain.usecase.todos.SubscribeTodoListChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the list shown in the todos header, the unread chat count and network availability.
 */
class TodosHeaderViewModel @Inject constructor(
    private val getTodoList: GetTodoList,
    private val subscribeTodoListChanges: SubscribeTodoListChanges,
    private val getUnreadMessageCountState: GetUnreadMessageCountState,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val checkNetworkAvailability: CheckNetworkAvailability,
) : MviViewModel<TodosHeaderViewState, BaseViewState<TodosHeaderViewState>, TodosHeaderEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: TodosHeaderEvent) {
        when (eventType) {
            is TodosHeaderEvent.GetList -> onGetList(eventType.listId)
            TodosHeaderEvent.SubscribeListChanges -> onSubscribeListChanges()
            TodosHeaderEvent.ClearError -> onClearError()
            is TodosHeaderEvent.GetUnreadMessageCount -> onGetUnreadMessageCount(eventType.scope, eventType.user)
            is TodosHeaderEvent.TrackEvent -> onTrackEvent(eventType.event)
            is TodosHeaderEvent.CheckNetworkAvailability -> onCheckNetworkAvailability(eventType.scope)
            is TodosHeaderEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges(eventType.scope)
        }
    }

    /**
     * Loads one list by id and stores it. Unlike the unread count and network check, it uses
     * call's default error handling.
     */
    private fun onGetList(listId: UUID) {
        safeLaunch {
            call(getTodoList(GetTodoList.Params(listId))) { list ->
                setState(BaseViewState.Data(dataStateOr(TodosHeaderViewState()).copy(list = list)))
            }
        }
    }

    /**
     * Keeps the shown list current: each change replaces it with the list of the same id.
     */
    private fun onSubscribeListChanges() {
        safeLaunch {
            call(subscribeTodoListChanges(Unit)) { lists ->
                val state = dataStateOr(TodosHeaderViewState())
                // When no incoming list has the shown list's id, the update is skipped and the
                // state stays as it was. For example, if list B is shown and lists A and B arrive,
                // B is replaced with the new B and A is ignored.
                val changed = lists.firstOrNull { it.todoListId == state.list?.todoListId } ?: return@call
                setState(BaseViewState.Data(state.copy(list = changed)))
            }
        }
    }

    /**
     * Resets to a fresh default state, so the list, the unread count and the network flag are all
     * dropped along with the error.
     */
    private fun onClearError() {
        safeLaunch {
            setState(BaseViewState.Data(TodosHeaderViewState()))
        }
    }

    /**
     * The same caller scope runs the coroutine and also goes into the use case params.
     * ErrorHandler.Ignore keeps a failed count from changing the state.
     */
    private fun onGetUnreadMessageCount(scope: CoroutineScope, user: User) {
        safeLaunch(scope) {
            call(getUnreadMessageCountState(GetUnreadMessageCountState.Params(scope, user)), ErrorHandler.Ignore) { count ->
                setState(BaseViewState.Data(dataStateOr(TodosHeaderViewState()).copy(unreadMessageCount = count)))
            }
        }
    }

    /**
     * No result callback is given, so this call never writes state; isNetworkAvailable is only set
     * by onSubscribeNetworkAvailabilityChanges.
     */
    private fun onCheckNetworkAvailability(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(checkNetworkAvailability(Unit), ErrorHandler.Ignore)
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeNetworkAvailabilityChanges(Unit)) { isNetworkAvailable ->
                setState(BaseViewState.Data(dataStateOr(TodosHeaderViewState()).copy(isNetworkAvailable = isNetworkAvailable)))
            }
        }
    }
}
