/*
 * Enumerates accept or decline responses to a calendar event, with JSON names and string values
 * kept identical.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarEventAcceptDecline(val value: kotlin.String) {
    @Json(name = "ACCEPT")
    ACCEPT("ACCEPT"),

    @Json(name = "DECLINE")
    DECLINE("DECLINE");

    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Returns the value string only for this enum type; any other object, including null,
         * yields null.
         */
        fun encode(data: Any?): kotlin.String? =
            if (data is CalendarEventAcceptDecline) data.toString() else null

        fun decode(data: Any?): CalendarEventAcceptDecline? =
            data?.let { d ->
                entries.firstOrNull { d == it || d.toString().lowercase() == it.toString().lowercase() }
            }
    }
}
