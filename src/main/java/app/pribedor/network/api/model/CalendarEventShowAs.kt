package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: AVAILABLE,BUSY,OUT_OF_OFFICE,UNKNOWN
 */
@JsonClass(generateAdapter = false)
enum class CalendarEventShowAs(val value: kotlin.String) {

    /**
     * Serialized names and value strings are identical, keeping encode and decode symmetric.
     */
    @Json(name = "AVAILABLE")
    AVAILABLE("AVAILABLE"),

    @Json(name = "BUSY")
    BUSY("BUSY"),

    @Json(name = "OUT_OF_OFFICE")
    OUT_OF_OFFICE("OUT_OF_OFFICE"),

    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN");

    /**
     * Override [toString()] to use the [value] instead of the enum variable name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarEventShowAs) "$data" else null

        /**
         * Returns a valid [CalendarEventShowAs] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): CalendarEventShowAs? = data?.let {
            // Comparison is on lowercased strings, so "Out_Of_Office" yields OUT_OF_OFFICE.
            val normalizedData = "$it".lowercase()
            // The first match in declaration order wins; no match returns null.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
