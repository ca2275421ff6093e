/*
 * Tells whether a date idea's times are given as opening hours or as session times, each keyed to
 * the matching JSON string. The companion works like those of the other enums: encode yields
 * value, and decode matches case-insensitively, returning null when nothing matches.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DateIdeaScheduleType(val value: String) {
    @Json(name = "OPENING_HOURS") OPENING_HOURS("OPENING_HOURS"),
    @Json(name = "SESSION_TIMES") SESSION_TIMES("SESSION_TIMES");

    companion object {
        fun encode(data: Any?): String? = if (data is DateIdeaScheduleType) data.toString() else null
        // Matches the same entry or, case-insensitively, its string value
        fun decode(data: Any?): DateIdeaScheduleType? {
            val s = data?.toString()?.lowercase() ?: return null
            return entries.find { data == it || s == it.toString().lowercase() }
        }
    }

    /**
     * This is the string that encode outputs and that decode compares against.
     */
    override fun toString(): String = value
}
