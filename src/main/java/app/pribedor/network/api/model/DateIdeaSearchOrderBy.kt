package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: DEFAULT,DISTANCE,NEWEST,RATING
 */
@JsonClass(generateAdapter = false)
enum class DateIdeaSearchOrderBy(val value: String) {
    @Json(name = "DEFAULT") DEFAULT("DEFAULT"),
    @Json(name = "DISTANCE") DISTANCE("DISTANCE"),
    @Json(name = "NEWEST") NEWEST("NEWEST"),
    @Json(name = "RATING") RATING("RATING");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is DateIdeaSearchOrderBy) "$data" else null

        /**
         * Returns a valid [DateIdeaSearchOrderBy] for [data], null otherwise.
         */
        fun decode(data: Any?): DateIdeaSearchOrderBy? = data?.let {
          // An enum instance is matched directly and anything else by its toString(), ignoring
          // case. For example, "Rating" gives RATING and "RATINGS" gives null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
