package app.pribedor.v2.presentation.chat.attachment.todo

import app.pribedor.v2.domain.usecase.todos.SubscribeTodoDetailChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/** TODO: This needs to be refactored to use LRU caching instead storing attachment items forever */
class TodoAttachmentViewModel @Inject constructor(
    private var subscribeTodoDetailChanges: SubscribeTodoDetailChanges
) : MviViewModel<TodoAttachmentViewState, BaseViewState<TodoAttachmentViewState>, TodoAttachmentEvent>(
    BaseViewState.Loading
) {

  override fun onTriggerEvent(eventType: TodoAttachmentEvent) {
    when (eventType) {
      is TodoAttachmentEvent.SubscribeTodoDetailChanges -> onSubscribeTodoDetailChanges(eventType.todoId)
    }
  }

  /**
   * Each event starts its own collector, so repeating an id gives two collectors writing one
   * entry.
   */
  private fun onSubscribeTodoDetailChanges(todoId: UUID) {
    safeLaunch {
      subscribeTodoDetailChanges.invoke(SubscribeTodoDetailChanges.Params(todoId))
          .collectLatest {
            val state = dataStateOr(TodoAttachmentViewState())
            val todoMap = state.todoMap.toMutableMap()
            todoMap[todoId] = it
            setState(BaseViewState.Data(state.copy(todoMap)))
          }
    }
  }
}
