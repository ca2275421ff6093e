/*
 * Maps six log level names to enum constants for Moshi; toString returns the wire string, which
 * encode and decode use to convert.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enum class for logging levels.
 * 
 */
@JsonClass(generateAdapter = false)
enum class LogLevel(val value: String) {
    @Json(name = "ERROR")
    ERROR("ERROR"),
    @Json(name = "WARN")
    WARN("WARN"),
    @Json(name = "INFO")
    INFO("INFO"),
    @Json(name = "DEBUG")
    DEBUG("DEBUG"),
    @Json(name = "TRACE")
    TRACE("TRACE"),
    @Json(name = "FATAL")
    FATAL("FATAL");

    /**
     * Returning value keeps the string templates in encode and decode equal to the JSON name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            if (data is LogLevel) {
                return "$data"
            }
            return null
        }
        fun decode(data: Any?): LogLevel? {
            return data?.let {
                // Lowercasing both sides lets "warn" or "Warn" decode to WARN; a string that
                // matches no constant gives null.
                val normalizedData = "${data}".lowercase()
                entries.firstOrNull { value ->
                    it === value || normalizedData == "${value}".lowercase()
                }
            }
        }
    }
}
