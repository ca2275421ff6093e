package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Values: US,UK,EU,JP,UNKNOWN
 */

@JsonClass(generateAdapter = false)
enum class UserSizeHintLocale(val value: kotlin.String) {

    @Json(name = "US")
    US("US"),

    @Json(name = "UK")
    UK("UK"),

    @Json(name = "EU")
    EU("EU"),

    @Json(name = "JP")
    JP("JP"),

    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN");

    /**
     * Returns the serialized [value] instead of the constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserSizeHintLocale) "$data" else null

        /**
         * Returns a valid [UserSizeHintLocale] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserSizeHintLocale? = data?.let {
          // Comparison is case-insensitive: "uk", "Uk" and "UK" all decode to UK.
          val normalizedData = "$it".lowercase()
          // When nothing matches, the result is null rather than UNKNOWN, so callers must handle
          // the missing case.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
