package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: DATE_NIGHT,MY_BIRTHDAY,PARTNERS_BIRTHDAY,ANNIVERSARY
 */
@JsonClass(generateAdapter = false)
enum class DateSlotType(val value: kotlin.String){

    @Json(name = "DATE_NIGHT") DATE_NIGHT("DATE_NIGHT"),
    @Json(name = "MY_BIRTHDAY") MY_BIRTHDAY("MY_BIRTHDAY"),
    @Json(name = "PARTNERS_BIRTHDAY") PARTNERS_BIRTHDAY("PARTNERS_BIRTHDAY"),
    @Json(name = "ANNIVERSARY") ANNIVERSARY("ANNIVERSARY");

    /**
     * Returns the wire [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is DateSlotType) "$data" else null

        /**
         * Returns a valid [DateSlotType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): DateSlotType? = data?.let {
          // Matching ignores case and lowercases with Locale.ROOT, so decode("date_night") returns
          // DATE_NIGHT. An unknown string returns null.
          val normalizedData = "$it".lowercase()
          entries.firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
