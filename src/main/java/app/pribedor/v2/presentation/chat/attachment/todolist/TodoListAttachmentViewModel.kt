package app.pribedor.v2.presentation.chat.attachment.todolist

import app.pribedor.v2.domain.usecase.todos.GetTodoList
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject

/** TODO: This needs to be refactored to use LRU caching instead storing attachment items forever */
class TodoListAttachmentViewModel @Inject constructor(
    private val getTodoList: GetTodoList
) : MviViewModel<TodoListAttachmentViewState, BaseViewState<TodoListAttachmentViewState>, TodoListAttachmentEvent>(
    BaseViewState.Loading
) {

  override fun onTriggerEvent(eventType: TodoListAttachmentEvent) {
    when (eventType) {
      is TodoListAttachmentEvent.GetTodoList -> getTodoList(eventType.todoListId)
    }
  }

  private fun getTodoList(todoListId: UUID) {
    safeLaunch {
      getTodoList.invoke(GetTodoList.Params(todoListId, true, false))
          .call {
            val state = dataStateOr(TodoListAttachmentViewState())
            // A fresh copy keeps the previously published map unchanged.
            val todoListMap = state.todoListMap.toMutableMap()
            todoListMap[todoListId] = it
            setState(BaseViewState.Data(state.copy(todoListMap)))
          }
    }
  }
}
