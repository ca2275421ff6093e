/*
 * Invite states, written in JSON as CREATED, SENT or ACCEPTED. toString returns that text rather
 * than depending on the enum constant's name.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserInviteStatus(val value: String) {
    @Json(name = "CREATED") CREATED("CREATED"),
    @Json(name = "SENT") SENT("SENT"),
    @Json(name = "ACCEPTED") ACCEPTED("ACCEPTED");

    override fun toString(): String = value
}
