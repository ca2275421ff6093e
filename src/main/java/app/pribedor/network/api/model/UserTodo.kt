/*
 * Models a to-do item exchanged as JSON. Moshi's @Json annotations tie each property to its wire
 * key, so a Kotlin property can be renamed without changing the format. The first twelve
 * properties are non-null and have no default, so a payload missing any of them cannot be built
 * into this class. The remaining properties are nullable and become null when their key is
 * omitted.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Moshi has no built-in adapters for UUID or OffsetDateTime, so whatever Moshi instance parses
 * this class needs adapters for both. Because this is a data class, equality compares every
 * property, and the list properties compare element by element.
 */
data class UserTodo (

    @Json(name = "todoId")
    val todoId: UUID,

    @Json(name = "name")
    val name: String,

    @Json(name = "assignee")
    val assignee: UserTodoAssignee,

    @Json(name = "completed")
    val completed: Boolean,

    @Json(name = "privateTodo")
    val privateTodo: Boolean,

    @Json(name = "attachmentUploadIds")
    val attachmentUploadIds: List<UUID>,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,

    @Json(name = "todoListPrivate")
    val todoListPrivate: Boolean,

    @Json(name = "generated")
    val generated: Boolean,

    @Json(name = "createdByUserId")
    val createdByUserId: UUID,

    @Json(name = "attachments")
    val attachments: List<SimpleAttachment>,

    @Json(name = "todoListId")
    val todoListId: UUID? = null,

    @Json(name = "notes")
    val notes: String? = null,

    @Json(name = "recurringRule")
    val recurringRule: String? = null,

    @Json(name = "dueAt")
    val dueAt: OffsetDateTime? = null,

    @Json(name = "recurringTodoOwnerId")
    val recurringTodoOwnerId: UUID? = null,

    @Json(name = "priority")
    val priority: Int? = null,

    @Json(name = "timezone")
    val timezone: String? = null,

    @Json(name = "categoryId")
    val categoryId: UUID? = null,

    @Json(name = "alertReminders")
    val alertReminders: List<CalendarEventAlertReminder>? = null,

    @Json(name = "itemId")
    val itemId: UUID? = null,

    @Json(name = "imageUrl")
    val imageUrl: String? = null,

    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID? = null,

    @Json(name = "seen")
    val seen: Boolean? = null,

    @Json(name = "seenByPartner")
    val seenByPartner: Boolean? = null,

    @Json(name = "seenAt")
    val seenAt: OffsetDateTime? = null,

    @Json(name = "seenByPartnerAt")
    val seenByPartnerAt: OffsetDateTime? = null,

    @Json(name = "cleared")
    val cleared: Boolean? = null,

    @Json(name = "todoListName")
    val todoListName: String? = null,

    @Json(name = "recurringStartTime")
    val recurringStartTime: OffsetDateTime? = null,

    @Json(name = "recurringTodoId")
    val recurringTodoId: UUID? = null,

    @Json(name = "lastUpdatedByUserId")
    val lastUpdatedByUserId: UUID? = null

)
