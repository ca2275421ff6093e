package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: MINUTE,HOUR,DAY,WEEK,MONTH,NONE
 */
@JsonClass(generateAdapter = false)
enum class DurationUnit(val value: kotlin.String){

    @Json(name = "MINUTE") MINUTE("MINUTE"),
    @Json(name = "HOUR") HOUR("HOUR"),
    @Json(name = "DAY") DAY("DAY"),
    @Json(name = "WEEK") WEEK("WEEK"),
    @Json(name = "MONTH") MONTH("MONTH"),
    @Json(name = "NONE") NONE("NONE");

    /**
     * Returns the wire [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is DurationUnit) "$data" else null

        /**
         * Returns a valid [DurationUnit] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): DurationUnit? = data?.let {
          // Comparison ignores case: decode("Hour") and decode("HOUR") both give HOUR.
          // decode(null) and decode("YEAR") give null.
          val normalizedData = "$it".lowercase()
          // A DurationUnit argument matches itself by equality. The string check only handles wire
          // text.
          entries.firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
