package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * User-scoped todo list summary payload.
 *
 * @param name The name
 * @param privateList The privateList
 * @param todoListId The todoListId
 * @param listType The listType
 * @param overdueCount The overdueCount
 * @param incompleteCount The incompleteCount
 * @param totalCount The totalCount
 * @param createdAt The createdAt
 * @param updatedAt The updatedAt
 * @param assignees The assignees
 * @param wishlistItemId The wishlistItemId
 */

data class UserTodoList (
    @Json(name = "name")
    val name: String,
    @Json(name = "privateList")
    val privateList: Boolean,
    @Json(name = "todoListId")
    val todoListId: UUID,
    @Json(name = "listType")
    val listType: UserTodoListType,
    @Json(name = "overdueCount")
    val overdueCount: Int,
    @Json(name = "incompleteCount")
    val incompleteCount: Int,
    @Json(name = "totalCount")
    val totalCount: Int,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,
    @Json(name = "assignees")
    val assignees: List<UserTodoAssignee>,
    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID ? = null

)
