package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IconType(val value: String) {
    @Json(name = "CALENDAR_DAY_VIEW") CALENDAR_DAY_VIEW("CALENDAR_DAY_VIEW"),
    @Json(name = "CALENDAR_SCHEDULE_VIEW") CALENDAR_SCHEDULE_VIEW("CALENDAR_SCHEDULE_VIEW"),
    @Json(name = "CALENDAR_MONTH_VIEW") CALENDAR_MONTH_VIEW("CALENDAR_MONTH_VIEW"),
    @Json(name = "TODOS") TODOS("TODOS"),
    @Json(name = "TODO_LISTS") TODO_LISTS("TODO_LISTS"),
    @Json(name = "TODO_LIST") TODO_LIST("TODO_LIST"),
    @Json(name = "DATE_PLANNER") DATE_PLANNER("DATE_PLANNER"),
    @Json(name = "CHAT") CHAT("CHAT"),
    @Json(name = "GROCERY_LIST") GROCERY_LIST("GROCERY_LIST"),
    @Json(name = "CHECKLIST") CHECKLIST("CHECKLIST"),
    @Json(name = "SIMPLE_LIST") SIMPLE_LIST("SIMPLE_LIST"),
    @Json(name = "DATE_INSPIRATION") DATE_INSPIRATION("DATE_INSPIRATION"),
    @Json(name = "WISHLIST") WISHLIST("WISHLIST"),
    @Json(name = "HEART") HEART("HEART"),
    @Json(name = "CAMERA") CAMERA("CAMERA");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value.
     */
    override fun toString(): String = value

    /**
     * encode accepts only IconType instances. Anything else, including a matching String, returns
     * null.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is IconType) "$data" else null

        /**
         * Returns a valid [IconType] for [data], null otherwise.
         */
        fun decode(data: Any?): IconType? = data?.let {
            // Any input is turned into a string and compared ignoring case, so "Chat" and "CHAT"
            // both give CHAT. Unmatched input gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
