/*
 * Lists nine navigation button kinds that Moshi reads and writes through matching @Json names, and
 * adds encode and decode helpers that convert between the constants and their string values.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Enum representing the types of navigation buttons.
 * 
 */
@JsonClass(generateAdapter = false)
enum class NavigationButtonType(val value: String) {
    @Json(name = "NAVIGATE_TO_ENTITY")
    NAVIGATE_TO_ENTITY("NAVIGATE_TO_ENTITY"),
    @Json(name = "NAVIGATE_TO_SCREEN")
    NAVIGATE_TO_SCREEN("NAVIGATE_TO_SCREEN"),
    @Json(name = "REVIEW_DATE_IDEA")
    REVIEW_DATE_IDEA("REVIEW_DATE_IDEA"),
    @Json(name = "RESPOND_EVENT")
    RESPOND_EVENT("RESPOND_EVENT"),
    @Json(name = "REVIEW_PRIBEDOR")
    REVIEW_PRIBEDOR("REVIEW_PRIBEDOR"),
    @Json(name = "REDEEM_PROMOTION")
    REDEEM_PROMOTION("REDEEM_PROMOTION"),
    @Json(name = "OPEN_BROWSER")
    OPEN_BROWSER("OPEN_BROWSER"),
    @Json(name = "OPEN_WEB_VIEW")
    OPEN_WEB_VIEW("OPEN_WEB_VIEW"),
    @Json(name = "REQUEST_NOTIFICATIONS_PERMISSION")
    REQUEST_NOTIFICATIONS_PERMISSION("REQUEST_NOTIFICATIONS_PERMISSION");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Only NavigationButtonType instances encode, producing the constant's value through
         * toString; any other input, including null, yields null.
         */
        fun encode(data: Any?): String? {
            if (data is NavigationButtonType) {
                return "$data"
            }
            return null
        }
        /**
         * Accepts either a constant or any object whose string form matches a value when case is
         * ignored, so "open_web_view" becomes OPEN_WEB_VIEW; the first match in declaration order
         * wins.
         */
        fun decode(data: Any?): NavigationButtonType? {
            return data?.let {
                val normalizedData = "${data}".lowercase()
                entries.firstOrNull { value ->
                    it === value || normalizedData == "${value}".lowercase()
                }
            }
        }
    }
}
