/*
 * Describes a to-do list in Moshi JSON; only wishlistItemId may be missing, and it then stays
 * null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class TodoList(
    @Json(name = "name") val name: String,
    @Json(name = "privateList") val privateList: Boolean,
    @Json(name = "todoListId") val todoListId: UUID,
    @Json(name = "listType") val listType: UserTodoListType,
    @Json(name = "wishlistItemId") val wishlistItemId: UUID? = null
)
