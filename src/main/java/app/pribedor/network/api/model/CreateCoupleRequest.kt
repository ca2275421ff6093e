/*
 * Moshi request body that sends one invite token under the JSON key inviteToken.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateCoupleRequest(
    @Json(name = "inviteToken")
    val inviteToken: String,
)
