/*
 * Names the seven weekdays an opening-hours entry can fall on, each bound to the same upper-case
 * JSON string. encode turns an entry into that string and gives null for anything else. decode
 * accepts an entry, or any object whose text matches a value ignoring case, and otherwise returns
 * null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DateIdeaOpeningHourDay(val value: String) {
    @Json(name = "MONDAY") MONDAY("MONDAY"),
    @Json(name = "TUESDAY") TUESDAY("TUESDAY"),
    @Json(name = "WEDNESDAY") WEDNESDAY("WEDNESDAY"),
    @Json(name = "THURSDAY") THURSDAY("THURSDAY"),
    @Json(name = "FRIDAY") FRIDAY("FRIDAY"),
    @Json(name = "SATURDAY") SATURDAY("SATURDAY"),
    @Json(name = "SUNDAY") SUNDAY("SUNDAY");

    companion object {
        fun encode(data: Any?): String? = if (data is DateIdeaOpeningHourDay) data.toString() else null
        // Matches the same entry or, case-insensitively, its string value
        fun decode(data: Any?): DateIdeaOpeningHourDay? {
            // For example, decode("Friday") lowercases the input to "friday", which matches the
            // lowercased value of FRIDAY.
            val s = data?.toString()?.lowercase() ?: return null
            return entries.find { data == it || s == it.toString().lowercase() }
        }
    }

    override fun toString(): String = value
}
