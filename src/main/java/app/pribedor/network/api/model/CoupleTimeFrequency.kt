/*
 * Repeat interval values. Each is written to JSON as its own name, and toString returns that same
 * text.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CoupleTimeFrequency(val value: String) {
    @Json(name = "WEEKLY") WEEKLY("WEEKLY"),
    @Json(name = "BIWEEKLY") BIWEEKLY("BIWEEKLY"),
    @Json(name = "MONTHLY") MONTHLY("MONTHLY");

    override fun toString(): String = value
}
