package app.pribedor.v2.presentation.chat.attachment.todolist

import java.util.UUID

sealed class TodoListAttachmentEvent {
  /**
   * Fetches one list by id; sending again fetches it again.
   */
  data class GetTodoList(val todoListId: UUID) : TodoListAttachmentEvent()
}
