package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: DINING_OUT,ACTIVITY,MOVIE,EVENT
 */
@JsonClass(generateAdapter = false)
enum class DateIdeaType(val value: String) {
    @Json(name = "DINING_OUT") DINING_OUT("DINING_OUT"),
    @Json(name = "ACTIVITY") ACTIVITY("ACTIVITY"),
    @Json(name = "MOVIE") MOVIE("MOVIE"),
    @Json(name = "EVENT") EVENT("EVENT");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is DateIdeaType) "$data" else null

        /**
         * Returns a valid [DateIdeaType] for [data], null otherwise.
         */
        fun decode(data: Any?): DateIdeaType? = data?.let {
          // Unknown strings such as "movies" return null rather than throwing.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
