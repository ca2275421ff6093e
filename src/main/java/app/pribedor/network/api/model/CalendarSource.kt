/*
 * Lists where a calendar comes from, such as GOOGLE, ICLOUD or PRIBEDOR, each with a wire string
 * equal to its name. Moshi maps JSON through the @Json names, and the companion's encode yields
 * that string for a CalendarSource and null otherwise, while decode reverses it without regard to
 * case.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarSource(val value: String) {
    @Json(name = "GOOGLE")
    GOOGLE("GOOGLE"),
    @Json(name = "ANDROID")
    ANDROID("ANDROID"),
    @Json(name = "ICLOUD")
    ICLOUD("ICLOUD"),
    @Json(name = "IOS")
    IOS("IOS"),
    @Json(name = "MICROSOFT")
    MICROSOFT("MICROSOFT"),
    @Json(name = "PRIBEDOR")
    PRIBEDOR("PRIBEDOR");

    /**
     * Override toString()
     */
    override fun toString(): String = value

    companion object {
        /**
         * Encodes an object into its JSON value
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarSource) data.value else null

        /**
         * Decodes a JSON value into a CalendarSource
         */
        fun decode(data: kotlin.Any?): CalendarSource? {
            return if (data != null) {
                val lowercaseData = data.toString().lowercase()
                // decode("Microsoft") lowercases to "microsoft" and matches MICROSOFT, while an
                // unlisted source such as "other" returns null.
                entries.firstOrNull { item ->
                    data == item || lowercaseData == item.toString().lowercase()

                }
            } else {
                null
            }
        }

    }

}
