package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Only the first four fields are required. The five ids default to null, so a payload may carry
 * any number of them, including none.
 */
data class AssistantApproval(
    @Json(name = "approvalId") val approvalId: UUID,
    @Json(name = "requestType") val requestType: AssistantApprovalRequestType,
    @Json(name = "status") val status: AssistantApprovalStatus,
    @Json(name = "description") val description: String,
    @Json(name = "calendarEventId") val calendarEventId: UUID? = null,
    @Json(name = "todoId") val todoId: UUID? = null,
    @Json(name = "wishlistId") val wishlistId: UUID? = null,
    @Json(name = "wishlistItemId") val wishlistItemId: UUID? = null,
    @Json(name = "todoListId") val todoListId: UUID? = null
)
