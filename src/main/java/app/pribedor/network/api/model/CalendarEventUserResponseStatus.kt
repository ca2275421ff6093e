/*
 * Lists the states of a user's reply to a calendar event, each carrying a wire string equal to its
 * name. Moshi reads and writes the constants through their @Json names, while the companion's
 * encode and decode convert by hand and give null for anything they don't recognise.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarEventUserResponseStatus(val value: String) {
    @Json(name = "CONFIRMED")
    CONFIRMED("CONFIRMED"),
    @Json(name = "PENDING")
    PENDING("PENDING"),
    @Json(name = "DECLINED")
    DECLINED("DECLINED"),
    @Json(name = "TENTATIVELY_CONFIRMED")
    TENTATIVELY_CONFIRMED("TENTATIVELY_CONFIRMED"),
    @Json(name = "NOT_REQUIRED")
    NOT_REQUIRED("NOT_REQUIRED");

    /**
     * Override toString()
     */
    override fun toString(): String = value

    companion object {
        /**
         * Encodes an object into its JSON value
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarEventUserResponseStatus) data.value else null

        /**
         * Decodes a JSON value into a CalendarEventUserResponseStatus
         */
        fun decode(data: kotlin.Any?): CalendarEventUserResponseStatus? {
            return if (data != null) {
                val lowercaseData = data.toString().lowercase()
                // Matches either the instance itself or its case-insensitive text, so
                // decode("tentatively_confirmed") gives TENTATIVELY_CONFIRMED, while decode(42)
                // finds nothing and gives null.
                entries.firstOrNull { item ->
                    data == item || lowercaseData == item.toString().lowercase()

                }
            } else {
                null
            }
        }

    }

}
