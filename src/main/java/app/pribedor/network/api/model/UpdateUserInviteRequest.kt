/*
 * Moshi request body whose only field, an invite status, defaults to null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserInviteRequest(
    @Json(name = "status") val status: UserInviteStatus? = null
)
