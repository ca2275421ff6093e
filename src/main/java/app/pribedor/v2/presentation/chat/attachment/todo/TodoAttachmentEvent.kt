package app.pribedor.v2.presentation.chat.attachment.todo

import java.util.UUID

sealed class TodoAttachmentEvent {
  data class SubscribeTodoDetailChanges(val todoId: UUID) : TodoAttachmentEvent()
}
