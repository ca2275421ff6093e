package app.pribedor.v2.presentation.chat.attachment.todo

import app.pribedor.network.api.model.UserTodo
import java.util.UUID

data class TodoAttachmentViewState(
    val todoMap: Map<UUID, UserTodo> = mutableMapOf()
)
