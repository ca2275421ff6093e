package app.pribedor.v2.data.model.chat

/**
 * Descriptors for known attachment types
 */
data object CustomAttachmentTypes {
    /**
     * Any new descriptor here must also be added to all below.
     */
    val todo = CustomAttachmentType("todo", "todoId")
    val todoList = CustomAttachmentType("todoList", "todoListId")
    val event = CustomAttachmentType("event", "eventId")

    /**
     * A List of all known attachments.
     */
    val all: List<CustomAttachmentType> = listOf(todo, todoList, event)
}
