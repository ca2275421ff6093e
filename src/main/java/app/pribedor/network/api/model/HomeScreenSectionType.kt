package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HomeScreenSectionType(val value: String) {
    @Json(name = "SCHEDULE_VIEW") SCHEDULE_VIEW("SCHEDULE_VIEW"),
    @Json(name = "GENERIC_LIST") GENERIC_LIST("GENERIC_LIST"),
    @Json(name = "TEXT") TEXT("TEXT"),
    @Json(name = "PROMOTIONAL_LIST") PROMOTIONAL_LIST("PROMOTIONAL_LIST"),
    @Json(name = "SHORTCUT_LIST") SHORTCUT_LIST("SHORTCUT_LIST"),
    @Json(name = "COUNTDOWN_LIST") COUNTDOWN_LIST("COUNTDOWN_LIST"),
    @Json(name = "ACTION_LIST") ACTION_LIST("ACTION_LIST");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is HomeScreenSectionType) "$data" else null

        /**
         * Returns a valid [HomeScreenSectionType] for [data], null otherwise.
         */
        fun decode(data: Any?): HomeScreenSectionType? = data?.let {
            // The match is case-insensitive against value, so "text" gives TEXT. Null or unmatched
            // input gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
