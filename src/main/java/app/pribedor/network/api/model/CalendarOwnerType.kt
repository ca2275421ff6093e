package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CalendarOwnerType(val value: String) {
    @Json(name = "USER")
    USER("USER"),
    @Json(name = "PARTNER")
    PARTNER("PARTNER"),
    @Json(name = "USER_PRIBEDOR")
    USER_PRIBEDOR("USER_PRIBEDOR"),
    @Json(name = "PARTNER_PRIBEDOR")
    PARTNER_PRIBEDOR("PARTNER_PRIBEDOR");

    /**
     * Override toString()
     */
    override fun toString(): String = value

    companion object {
        /**
         * Encodes an object into its JSON value
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarOwnerType) data.value else null

        /**
         * Decodes a JSON value into a CalendarOwnerType
         */
        fun decode(data: kotlin.Any?): CalendarOwnerType? {
            // Null is handled first because null.toString() would give the string "null".
            return if (data != null) {
                val lowercaseData = data.toString().lowercase()
                // Compares lowercased values, so decode("user_pribedor") gives USER_PRIBEDOR; no two
                // values differ only by case, so at most one entry can match.
                entries.firstOrNull { item ->
                    data == item || lowercaseData == item.toString().lowercase()

                }
            } else {
                null
            }
        }

    }

}
