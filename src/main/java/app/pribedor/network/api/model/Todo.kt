/*
 * Describes one to-do item exchanged as JSON through Moshi, with each property bound to a key of
 * the same name. Only the first six properties have no default, so decoding with Moshi's Kotlin
 * support rejects a payload that lacks any of them. Every later key may be missing, and its
 * property is then null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi has no built-in java.time adapter, so the OffsetDateTime fields decode only if the Moshi
 * instance has one added.
 */
data class Todo(
    @Json(name = "todoId") val todoId: UUID,
    @Json(name = "name") val name: String,
    @Json(name = "assignee") val assignee: UserTodoAssignee,
    @Json(name = "completed") val completed: Boolean,
    @Json(name = "privateTodo") val privateTodo: Boolean,
    @Json(name = "attachmentUploadIds") val attachmentUploadIds: List<UUID>,
    @Json(name = "todoListId") val todoListId: UUID? = null,
    @Json(name = "notes") val notes: String? = null,
    @Json(name = "recurringRule") val recurringRule: String? = null,
    @Json(name = "dueAt") val dueAt: OffsetDateTime? = null,
    @Json(name = "recurringTodoOwnerId") val recurringTodoOwnerId: UUID? = null,
    @Json(name = "priority") val priority: Int? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "categoryId") val categoryId: UUID? = null,
    @Json(name = "alertReminders") val alertReminders: List<CalendarEventAlertReminder>? = null,
    @Json(name = "itemId") val itemId: UUID? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "wishlistItemId") val wishlistItemId: UUID? = null,
    @Json(name = "seen") val seen: Boolean? = null,
    @Json(name = "seenByPartner") val seenByPartner: Boolean? = null,
    @Json(name = "seenAt") val seenAt: OffsetDateTime? = null,
    @Json(name = "seenByPartnerAt") val seenByPartnerAt: OffsetDateTime? = null
)
