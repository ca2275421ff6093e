/*
 * Holds one chat message as a Moshi JSON model, with each property bound to the JSON key of the
 * same name. It links the message to its conversation and carries the sender, text, creation time,
 * completion flag and related items.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Every list property is non-null and has no default, so each constructor call must supply them
 * all, using an empty list when nothing is linked. Only the last two properties default to null.
 */
data class ChatMessage (

    @Json(name = "messageId")
    val messageId: UUID,

    @Json(name = "conversationId")
    val conversationId: UUID,

    @Json(name = "senderType")
    val senderType: ChatMessageSenderType,

    @Json(name = "content")
    val content: String,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "complete")
    val complete: Boolean,

    @Json(name = "attachments")
    val attachments: List<SimpleAttachment>,

    @Json(name = "calendarEvents")
    val calendarEvents: List<SimpleCalendarEvent>,

    @Json(name = "todos")
    val todos: List<SimpleTodo>,

    @Json(name = "wishlistIds")
    val wishlistIds: List<UUID>,

    @Json(name = "wishlistItemIds")
    val wishlistItemIds: List<UUID>,

    @Json(name = "todoListIds")
    val todoListIds: List<UUID>,

    @Json(name = "questions")
    val questions: List<Question>,

    @Json(name = "assistantApproval")
    val assistantApproval: AssistantApproval? = null,

    @Json(name = "chatStatus")
    val chatStatus: String? = null
)
