/*
 * Gender values, written in JSON as MALE, FEMALE, OTHER or UNKNOWN. toString returns the same
 * string, so string templates match the JSON form.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserGender(val value: String) {
    @Json(name = "MALE") MALE("MALE"),
    @Json(name = "FEMALE") FEMALE("FEMALE"),
    @Json(name = "OTHER") OTHER("OTHER"),
    @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN");

    override fun toString(): String = value
}
