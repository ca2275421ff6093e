/*
 * Holds one notification record as read from JSON, with six required fields: owner id, read flag,
 * creation and update times, the entry's own id and icon type. Every other field is nullable and
 * defaults to null, so a caller building one in code may leave them out. These optional fields
 * carry linked ids, embedded objects, a navigation button, image URL, text and child entries.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class UserNotificationEntry(
    @param:Json(name = "userId") val userId: UUID,
    @param:Json(name = "read") val read: Boolean,
    @param:Json(name = "createdAt") val createdAt: OffsetDateTime,
    @param:Json(name = "updatedAt") val updatedAt: OffsetDateTime,
    @param:Json(name = "notificationEntryId") val notificationEntryId: UUID,
    @param:Json(name = "iconType") val iconType: UserNotificationEntryIconType,
    @param:Json(name = "button") val button: NavigationButton? = null,
    @param:Json(name = "iconImageUrl") val iconImageUrl: String? = null,
    @param:Json(name = "text") val text: String? = null,
    @param:Json(name = "deletedCalendarEvent") val deletedCalendarEvent: UserCalendarEvent? = null,
    @param:Json(name = "todoListId") val todoListId: UUID? = null,
    @param:Json(name = "calendarEventId") val calendarEventId: UUID? = null,
    @param:Json(name = "todoId") val todoId: UUID? = null,
    @param:Json(name = "commentId") val commentId: UUID? = null,
    @param:Json(name = "dateIdeaId") val dateIdeaId: UUID? = null,
    @param:Json(name = "dateIdea") val dateIdea: DateIdea? = null,
    @param:Json(name = "todo") val todo: UserTodo? = null,
    @param:Json(name = "calendarEvent") val calendarEvent: UserCalendarEvent? = null,
    @param:Json(name = "todoList") val todoList: UserTodoList? = null,
    @param:Json(name = "comment") val comment: UserComment? = null,
    @param:Json(name = "wishlistItem") val wishlistItem: UserWishlistItem? = null,
    @param:Json(name = "wishlist") val wishlist: UserWishlist? = null,
    @param:Json(name = "children") val children: List<UserNotificationEntryChild>? = null
)
