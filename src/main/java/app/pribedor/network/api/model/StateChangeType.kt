/*
 * Maps each kind of state change to an enum entry whose constant name, Moshi wire name and string
 * value are all the same text. toString returns that value, and the companion's encode and decode
 * convert between entries and loosely typed input, with decode matching without regard to case.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A type of state to be updated.
 *
 * Values: USER,CALENDAR,TODO,NOTIFICATION,COUPLE,CALENDAR_RESYNC,PROFILE_IMAGE,PARTNERS_PROFILE_IMAGE,HOME_IMAGE,DATE_PLANNER_IMAGE,HOME,COMMENT,DATE_IDEA,WISHLIST,CONVERSATION
 *
 */
@JsonClass(generateAdapter = false)
enum class StateChangeType(val value: String) {
    /**
     * A type of state to be updated.
     *
     * Values: USER,CALENDAR,TODO,NOTIFICATION,COUPLE,CALENDAR_RESYNC,PROFILE_IMAGE,PARTNERS_PROFILE_IMAGE,HOME_IMAGE,DATE_PLANNER_IMAGE,HOME,COMMENT,DATE_IDEA,WISHLIST,CONVERSATION
     *
     */

    @Json(name = "USER")
    USER("USER"),

    @Json(name = "CALENDAR")
    CALENDAR("CALENDAR"),

    @Json(name = "TODO")
    TODO("TODO"),

    @Json(name = "NOTIFICATION")
    NOTIFICATION("NOTIFICATION"),

    @Json(name = "COUPLE")
    COUPLE("COUPLE"),

    @Json(name = "CALENDAR_RESYNC")
    CALENDAR_RESYNC("CALENDAR_RESYNC"),

    @Json(name = "PROFILE_IMAGE")
    PROFILE_IMAGE("PROFILE_IMAGE"),

    @Json(name = "PARTNERS_PROFILE_IMAGE")
    PARTNERS_PROFILE_IMAGE("PARTNERS_PROFILE_IMAGE"),

    @Json(name = "HOME_IMAGE")
    HOME_IMAGE("HOME_IMAGE"),

    @Json(name = "DATE_PLANNER_IMAGE")
    DATE_PLANNER_IMAGE("DATE_PLANNER_IMAGE"),

    @Json(name = "HOME")
    HOME("HOME"),

    @Json(name = "COMMENT")
    COMMENT("COMMENT"),

    @Json(name = "DATE_IDEA")
    DATE_IDEA("DATE_IDEA"),

    @Json(name = "WISHLIST")
    WISHLIST("WISHLIST"),

    @Json(name = "CONVERSATION")
    CONVERSATION("CONVERSATION");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the [value] of the entry.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Only a StateChangeType yields a string, through toString, so encode(CALENDAR) gives
         * "CALENDAR"; a plain string or null gives null.
         */
        fun encode(data: Any?): String? = if (data is StateChangeType) "$data" else null

        fun decode(data: Any?): StateChangeType? {
            // Null input returns null at once; any other object is compared through its lowercased
            // toString.
            val normalized = data?.toString()?.lowercase() ?: return null
            // An entry passed in matches itself; otherwise "home" or "Home" both find HOME, and
            // unmatched text gives null.
            return entries.firstOrNull { data == it || normalized == "${it.toString().lowercase()}" }
        }
    }
}
