/*
 * Lists the category types a date idea can have, each bound to an identical JSON string through
 * its @Json name. The companion converts in both directions: encode turns an entry into its
 * string, and decode turns an entry or any text back into one.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DateIdeaCategoryType(val value: String) {
    @Json(name = "DINING_OUT") DINING_OUT("DINING_OUT"),
    @Json(name = "ACTIVITY") ACTIVITY("ACTIVITY"),
    @Json(name = "MOVIE") MOVIE("MOVIE"),
    @Json(name = "WEEKLY_DROP") WEEKLY_DROP("WEEKLY_DROP"),
    @Json(name = "GUEST_EDITOR_LIST") GUEST_EDITOR_LIST("GUEST_EDITOR_LIST"),
    @Json(name = "WEEKEND_GETAWAY") WEEKEND_GETAWAY("WEEKEND_GETAWAY"),
    @Json(name = "DINING_OUT_BOOK_NOW_RECOMMENDED") DINING_OUT_BOOK_NOW_RECOMMENDED("DINING_OUT_BOOK_NOW_RECOMMENDED");

    companion object {
        /**
         * Any input that is not an entry, including a plain string, encodes to null.
         */
        fun encode(data: Any?): String? = if (data is DateIdeaCategoryType) data.toString() else null
        // Matches the same entry or, case-insensitively, its string value
        fun decode(data: Any?): DateIdeaCategoryType? {
            // Null input returns null before any search; otherwise the text is lowercased once, so
            // "activity" finds ACTIVITY.
            val s = data?.toString()?.lowercase() ?: return null
            return entries.find { data == it || s == it.toString().lowercase() }
        }
    }

    /**
     * encode and decode both work through toString, which gives value rather than the entry name;
     * here the two are identical.
     */
    override fun toString(): String = value
}
