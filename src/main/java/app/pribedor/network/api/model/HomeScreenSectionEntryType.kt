package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HomeScreenSectionEntryType(val value: String) {
    @Json(name = "PLAN_DATE_TILE") PLAN_DATE_TILE("PLAN_DATE_TILE"),
    @Json(name = "DATE_EVENT_TILE") DATE_EVENT_TILE("DATE_EVENT_TILE"),
    @Json(name = "BLOG_TILE") BLOG_TILE("BLOG_TILE"),
    @Json(name = "TEXT") TEXT("TEXT"),
    @Json(name = "REFER_USERS_TILE") REFER_USERS_TILE("REFER_USERS_TILE"),
    @Json(name = "REDEEM_REFERRAL_REWARDS_TILE") REDEEM_REFERRAL_REWARDS_TILE("REDEEM_REFERRAL_REWARDS_TILE"),
    @Json(name = "NAVIGATE_TO_URL_TILE") NAVIGATE_TO_URL_TILE("NAVIGATE_TO_URL_TILE"),
    @Json(name = "SHORTCUT_TILE") SHORTCUT_TILE("SHORTCUT_TILE"),
    @Json(name = "COUNTDOWN_TILE") COUNTDOWN_TILE("COUNTDOWN_TILE"),
    @Json(name = "ACTION_TILE") ACTION_TILE("ACTION_TILE");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: Any?): String? = if (data is HomeScreenSectionEntryType) "$data" else null

        /**
         * Returns a valid [HomeScreenSectionEntryType] for [data], null otherwise.
         */
        fun decode(data: Any?): HomeScreenSectionEntryType? = data?.let {
            // The match is case-insensitive against value, not the constant name. For example,
            // "plan_date_tile" gives PLAN_DATE_TILE, and unknown strings give null.
            val normalizedData = "$it".lowercase()
            // An enum instance passed in matches itself directly.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
