package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * A child of a notification entry. Also contains additional references to other objects of a given type
 */
data class UserNotificationEntryChild (

    @Json(name = "userId")
    val userId: java.util.UUID,

    @Json(name = "read")
    val read: Boolean,

    @Json(name = "createdAt")
    val createdAt: java.time.OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: java.time.OffsetDateTime,

    @Json(name = "notificationEntryId")
    val notificationEntryId: java.util.UUID,

    @Json(name = "iconType")
    val iconType: UserNotificationEntryIconType,

    @Json(name = "button")
    val button: NavigationButton? = null,

    @Json(name = "iconImageUrl")
    val iconImageUrl: kotlin.String? = null,

    @Json(name = "text")
    val text: kotlin.String? = null,

    @Json(name = "deletedCalendarEvent")
    val deletedCalendarEvent: UserCalendarEvent? = null,

    @Json(name = "todoListId")
    val todoListId: java.util.UUID? = null,

    @Json(name = "calendarEventId")
    val calendarEventId: java.util.UUID? = null,

    @Json(name = "todoId")
    val todoId: java.util.UUID? = null,

    @Json(name = "commentId")
    val commentId: java.util.UUID? = null,

    @Json(name = "dateIdeaId")
    val dateIdeaId: java.util.UUID? = null,

    @Json(name = "dateIdea")
    val dateIdea: DateIdea? = null,

    @Json(name = "todo")
    val todo: UserTodo? = null,

    @Json(name = "calendarEvent")
    val calendarEvent: UserCalendarEvent? = null,

    @Json(name = "todoList")
    val todoList: UserTodoList? = null,

    @Json(name = "comment")
    val comment: UserComment? = null,

    @Json(name = "wishlistItem")
    val wishlistItem: UserWishlistItem? = null,

    @Json(name = "wishlist")
    val wishlist: UserWishlist? = null

)
