/*
 * Lists screen identifiers that travel as JSON strings, with each constant's @Json name equal to
 * its value. Because toString returns value, encode's string template produces that same name;
 * encode returns a name only for a ScreenId argument and null for anything else. decode accepts a
 * ScreenId instance or any object whose string form matches a constant's value, ignoring case. It
 * returns the first match in declaration order, or null when nothing matches or the input is null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScreenId(val value: String) {

    @Json(name = "HOME")
    HOME("HOME"),
    @Json(name = "HINTS")
    HINTS("HINTS"),
    @Json(name = "CALENDAR")
    CALENDAR("CALENDAR"),
    @Json(name = "PARTNERS_HINTS")
    PARTNERS_HINTS("PARTNERS_HINTS"),
    @Json(name = "SETTINGS_BIRTHDAY")
    SETTINGS_BIRTHDAY("SETTINGS_BIRTHDAY"),
    @Json(name = "SETTINGS_WORK_HOURS")
    SETTINGS_WORK_HOURS("SETTINGS_WORK_HOURS"),
    @Json(name = "SETTINGS_CALENDAR_SYNC")
    SETTINGS_CALENDAR_SYNC("SETTINGS_CALENDAR_SYNC"),
    @Json(name = "SETTINGS_ANNIVERSARY")
    SETTINGS_ANNIVERSARY("SETTINGS_ANNIVERSARY"),
    @Json(name = "SETTINGS_UPLOAD_PROFILE_PHOTO")
    SETTINGS_UPLOAD_PROFILE_PHOTO("SETTINGS_UPLOAD_PROFILE_PHOTO"),
    @Json(name = "UPLOAD_HOME_PHOTO")
    UPLOAD_HOME_PHOTO("UPLOAD_HOME_PHOTO"),
    @Json(name = "INVITE_PARTNER")
    INVITE_PARTNER("INVITE_PARTNER"),
    @Json(name = "PLAN_DATE")
    PLAN_DATE("PLAN_DATE"),
    @Json(name = "PLAN_SHARED_EVENT")
    PLAN_SHARED_EVENT("PLAN_SHARED_EVENT"),
    @Json(name = "CREATE_TODO")
    CREATE_TODO("CREATE_TODO"),
    @Json(name = "CREATE_TODO_LIST")
    CREATE_TODO_LIST("CREATE_TODO_LIST"),
    @Json(name = "SETTINGS_ADD_SUBSCRIBED_CALENDAR")
    SETTINGS_ADD_SUBSCRIBED_CALENDAR("SETTINGS_ADD_SUBSCRIBED_CALENDAR"),
    @Json(name = "DATE_PLANNER")
    DATE_PLANNER("DATE_PLANNER"),
    @Json(name = "SETTINGS_DATE_PLANNER")
    SETTINGS_DATE_PLANNER("SETTINGS_DATE_PLANNER"),
    @Json(name = "DATE_IDEAS")
    DATE_IDEAS("DATE_IDEAS"),
    @Json(name = "TODOS")
    TODOS("TODOS"),
    @Json(name = "CALENDAR_SCHEDULE_VIEW")
    CALENDAR_SCHEDULE_VIEW("CALENDAR_SCHEDULE_VIEW"),
    @Json(name = "REFERRALS")
    REFERRALS("REFERRALS"),
    @Json(name = "CHAT")
    CHAT("CHAT"),
    @Json(name = "CUSTOM_COLORS")
    CUSTOM_COLORS("CUSTOM_COLORS"),
    @Json(name = "SUBSCRIBE")
    SUBSCRIBE("SUBSCRIBE"),
    @Json(name = "CALENDAR_MONTH_VIEW")
    CALENDAR_MONTH_VIEW("CALENDAR_MONTH_VIEW"),
    @Json(name = "CALENDAR_DAY_VIEW")
    CALENDAR_DAY_VIEW("CALENDAR_DAY_VIEW"),
    @Json(name = "TODO_LISTS")
    TODO_LISTS("TODO_LISTS"),
    @Json(name = "PRIBEDOR_LABS")
    PRIBEDOR_LABS("PRIBEDOR_LABS"),
    @Json(name = "KEY_DATES")
    KEY_DATES("KEY_DATES"),
    @Json(name = "WISHLIST")
    WISHLIST("WISHLIST"),
    @Json(name = "YOUR_YEAR_WRAPPED")
    YOUR_YEAR_WRAPPED("YOUR_YEAR_WRAPPED"),
    @Json(name = "ONBOARDING_SELECT_SIGN_IN_METHOD")
    ONBOARDING_SELECT_SIGN_IN_METHOD("ONBOARDING_SELECT_SIGN_IN_METHOD");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ScreenId) "$data" else null

        /**
         * Returns a valid [ScreenId] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ScreenId? = data?.let {
            // Lowercasing both sides makes the match case-insensitive, so "home" and "Home" both
            // decode to HOME; a non-string input is turned into a string first, so 42 becomes "42"
            // and matches no constant.
            val normalizedData = "$it".lowercase()
            // values() returns a fresh array on each call, and firstOrNull scans it in declaration
            // order; the it == value check passes a ScreenId instance through unchanged.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
