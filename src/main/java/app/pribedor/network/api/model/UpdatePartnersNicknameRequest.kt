/*
 * Request body with one required string field, the partner's nickname.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdatePartnersNicknameRequest(
    @Json(name = "partnersNickname")
    val partnersNickname: String
)
