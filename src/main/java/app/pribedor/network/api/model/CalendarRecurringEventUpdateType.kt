/*
 * Chooses how far a change to a recurring calendar event reaches: ALL or THIS_AND_FUTURE. Moshi
 * uses the @Json names on the wire, and the companion converts by hand, giving null from encode
 * for any non-enum argument and from decode for null or for text that matches no constant.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarRecurringEventUpdateType(val value: String) {
    @Json(name = "ALL")
    ALL("ALL"),
    @Json(name = "THIS_AND_FUTURE")
    THIS_AND_FUTURE("THIS_AND_FUTURE");

    /**
     * Override toString()
     */
    override fun toString(): String = value

    companion object {
        /**
         * Encodes an object into its JSON value
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarRecurringEventUpdateType) data.value else null

        /**
         * Decodes a JSON value into a CalendarRecurringEventUpdateType
         */
        fun decode(data: kotlin.Any?): CalendarRecurringEventUpdateType? {
            // A null input goes straight to null here, before toString is ever called on it.
            return if (data != null) {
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
