package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * inviteToken is what the partner enters or follows; inviteUrl is the shareable link for it.
 */
data class UserInvite(
    @Json(name = "inviteId") val inviteId: UUID,
    @Json(name = "inviteToken") val inviteToken: String,
    @Json(name = "status") val status: UserInviteStatus,
    @Json(name = "inviteUrl") val inviteUrl: String? = null
)
