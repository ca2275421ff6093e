package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

data class ClearCompletedTodosRequest(
    @Json(name = "assignees")
    val assignees: List<UserTodoAssignee>,
    @Json(name = "todoListId")
    val todoListId: UUID? = null
)
