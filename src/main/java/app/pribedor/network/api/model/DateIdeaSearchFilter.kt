package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: MY_HINTS,PARTNERS_HINTS,PRIBEDOR_RECOMMENDED,RADIUS,BOOK_NOW
 */
@JsonClass(generateAdapter = false)
enum class DateIdeaSearchFilter(val value: String) {
    @Json(name = "MY_HINTS") MY_HINTS("MY_HINTS"),
    @Json(name = "PARTNERS_HINTS") PARTNERS_HINTS("PARTNERS_HINTS"),
    @Json(name = "PRIBEDOR_RECOMMENDED") PRIBEDOR_RECOMMENDED("PRIBEDOR_RECOMMENDED"),
    @Json(name = "RADIUS") RADIUS("RADIUS"),
    @Json(name = "BOOK_NOW") BOOK_NOW("BOOK_NOW");

    /**
     * Returns the serialized [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is DateIdeaSearchFilter) "$data" else null

        /**
         * Returns a valid [DateIdeaSearchFilter] for [data], null otherwise.
         */
        fun decode(data: Any?): DateIdeaSearchFilter? = data?.let {
          // Matching ignores case and locale, so "book_now" gives BOOK_NOW, while "BOOK-NOW" or
          // null gives null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
