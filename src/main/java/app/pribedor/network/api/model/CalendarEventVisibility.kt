/*
 * Names the visibility a calendar event can have, INHERIT, PUBLIC or PRIVATE, with wire strings
 * equal to the constant names. encode returns the string only for a CalendarEventVisibility, so
 * encode("PUBLIC") gives null, and decode turns an instance or case-insensitive text back into a
 * constant.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarEventVisibility(val value: String) {
    @Json(name = "INHERIT")
    INHERIT("INHERIT"),
    @Json(name = "PUBLIC")
    PUBLIC("PUBLIC"),
    @Json(name = "PRIVATE")
    PRIVATE("PRIVATE");

    /**
     * Override toString()
     */
    override fun toString(): String = value

    companion object {
        /**
         * Encodes an object into its JSON value
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarEventVisibility) data.value else null

        /**
         * Decodes a JSON value into a CalendarEventVisibility
         */
        fun decode(data: kotlin.Any?): CalendarEventVisibility? {
            return if (data != null) {
                // Lowercasing both sides lets "Private" decode to PRIVATE.
                val lowercaseData = data.toString().lowercase()
                entries.firstOrNull { item ->
                    data == item || lowercaseData == item.toString().lowercase()

                }
            } else {
                null
            }
        }

    }

}
