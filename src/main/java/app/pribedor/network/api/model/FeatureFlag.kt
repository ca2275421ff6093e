/*
 * Names the feature flags the API exchanges, each carried as its exact upper-case string. Moshi
 * maps JSON through the @Json names, while the companion's encode and decode let other code
 * convert values by hand; both rely on toString returning the wire string.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Suppress("unused", "EnumEntryName")
enum class FeatureFlag(val value: String) {
    @Json(name = "EXTERNAL_EVENT_INVITES") EXTERNAL_EVENT_INVITES("EXTERNAL_EVENT_INVITES"),
    @Json(name = "HINTS") HINTS("HINTS"),
    @Json(name = "DATE_PLANNER") DATE_PLANNER("DATE_PLANNER"),
    @Json(name = "BOOK_NOW") BOOK_NOW("BOOK_NOW"),
    @Json(name = "DIRECT_CONNECT_OUTLOOK") DIRECT_CONNECT_OUTLOOK("DIRECT_CONNECT_OUTLOOK"),
    @Json(name = "IOS_SEND_ORGANISER_EMAIL") IOS_SEND_ORGANISER_EMAIL("IOS_SEND_ORGANISER_EMAIL"),
    @Json(name = "HOME_SCREEN_V2") HOME_SCREEN_V2("HOME_SCREEN_V2"),
    @Json(name = "TODOS") TODOS("TODOS"),
    @Json(name = "TODOS_V2") TODOS_V2("TODOS_V2"),
    @Json(name = "SUBSCRIPTION_EXEMPT") SUBSCRIPTION_EXEMPT("SUBSCRIPTION_EXEMPT"),
    @Json(name = "US_MODE") US_MODE("US_MODE"),
    @Json(name = "BETA_USER") BETA_USER("BETA_USER"),
    @Json(name = "COMMENTS") COMMENTS("COMMENTS"),
    @Json(name = "CHAT") CHAT("CHAT"),
    @Json(name = "DATE_IDEAS") DATE_IDEAS("DATE_IDEAS"),
    @Json(name = "PRIBEDOR_LABS") PRIBEDOR_LABS("PRIBEDOR_LABS"),
    @Json(name = "PRIBEDOR_LABS_DATE_IDEAS") PRIBEDOR_LABS_DATE_IDEAS("PRIBEDOR_LABS_DATE_IDEAS"),
    @Json(name = "PRIBEDOR_LABS_DATE_IDEAS_LITE") PRIBEDOR_LABS_DATE_IDEAS_LITE("PRIBEDOR_LABS_DATE_IDEAS_LITE"),
    @Json(name = "YOUR_YEAR_WRAPPED") YOUR_YEAR_WRAPPED("YOUR_YEAR_WRAPPED");

    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Returns null for anything that is not a FeatureFlag, including a plain String such as
         * "HINTS".
         */
        fun encode(data: Any?): String? {
            return (data as? FeatureFlag)?.toString()
        }

        fun decode(data: Any?): FeatureFlag? {
            // Kotlin's lowercase() ignores the device locale, so matching gives the same result in
            // every language setting.
            val str = data?.toString()?.lowercase()
            // Scans entries in order and returns the first hit; since the wire strings differ, at
            // most one entry can match.
            return entries.find { enum -> data == enum || str == enum.toString().lowercase()}
        }
    }
}
