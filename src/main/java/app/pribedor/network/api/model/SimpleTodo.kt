package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class SimpleTodo(

    @Json(name = "todoId")
    val todoId: UUID,

    @Json(name = "recurringStartTime")
    val recurringStartTime: OffsetDateTime? = null,

    @Json(name = "recurringTodoOwnerId")
    val recurringTodoOwnerId: UUID? = null,

    @Json(name = "wishlistItemId")
    val wishlistItemId: UUID? = null

)
