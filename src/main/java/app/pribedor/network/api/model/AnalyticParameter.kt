/*
 * Enumerates a fixed set of uppercase parameter keys, such as SCREEN_NAME, ERROR_CODE or
 * CONVERSATION_ID, and every entry uses one identical string for its JSON name, its constant name
 * and its value. Moshi reads and writes each entry under its @Json name, and toString returns the
 * stored value, so an entry prints as that same string. The companion pair encode and decode
 * convert between entries and strings for callers that hold untyped values. encode gives back the
 * value or null. decode accepts an entry, or a string in any letter case, so text produced by
 * encode always decodes back to the same entry.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AnalyticParameter(value: String) {
    @Json(name = "SCREEN_NAME")
    SCREEN_NAME("SCREEN_NAME"),

    @Json(name = "SCREEN_MODE")
    SCREEN_MODE("SCREEN_MODE"),

    @Json(name = "SUBSCRIPTION_PRODUCT_ID")
    SUBSCRIPTION_PRODUCT_ID("SUBSCRIPTION_PRODUCT_ID"),

    @Json(name = "SUBSCRIPTION_PROMO_ID")
    SUBSCRIPTION_PROMO_ID("SUBSCRIPTION_PROMO_ID"),

    @Json(name = "NAVIGATION_BUTTON_TYPE")
    NAVIGATION_BUTTON_TYPE("NAVIGATION_BUTTON_TYPE"),

    @Json(name = "NAVIGATE_TO_ENTITY_TYPE")
    NAVIGATE_TO_ENTITY_TYPE("NAVIGATE_TO_ENTITY_TYPE"),

    @Json(name = "NAVIGATE_TO_SCREEN_ID")
    NAVIGATE_TO_SCREEN_ID("NAVIGATE_TO_SCREEN_ID"),

    @Json(name = "EVENTS_COUNT")
    EVENTS_COUNT("EVENTS_COUNT"),

    @Json(name = "DYNAMIC_LINK_TYPE")
    DYNAMIC_LINK_TYPE("DYNAMIC_LINK_TYPE"),

    @Json(name = "IS_NEW")
    IS_NEW("IS_NEW"),

    @Json(name = "IS_DATE")
    IS_DATE("IS_DATE"),

    @Json(name = "IS_KEY_DATE")
    IS_KEY_DATE("IS_KEY_DATE"),

    @Json(name = "PARAMETER")
    PARAMETER("PARAMETER"),

    @Json(name = "PARTNER_EXISTS")
    PARTNER_EXISTS("PARTNER_EXISTS"),

    @Json(name = "SUBSCRIBED")
    SUBSCRIBED("SUBSCRIBED"),

    @Json(name = "SUBSCRIBED_BY_PARTNER")
    SUBSCRIBED_BY_PARTNER("SUBSCRIBED_BY_PARTNER"),

    @Json(name = "SUBSCRIPTION_EXEMPT")
    SUBSCRIPTION_EXEMPT("SUBSCRIPTION_EXEMPT"),

    @Json(name = "ERROR_CODE")
    ERROR_CODE("ERROR_CODE"),

    @Json(name = "ERROR_TYPE")
    ERROR_TYPE("ERROR_TYPE"),

    @Json(name = "ERROR_DESCRIPTION")
    ERROR_DESCRIPTION("ERROR_DESCRIPTION"),

    @Json(name = "ERROR_TITLE")
    ERROR_TITLE("ERROR_TITLE"),

    @Json(name = "ERROR_ACTION")
    ERROR_ACTION("ERROR_ACTION"),

    @Json(name = "URL")
    URL("URL"),

    @Json(name = "TRACE_ID")
    TRACE_ID("TRACE_ID"),

    @Json(name = "COUPLE_ID")
    COUPLE_ID("COUPLE_ID"),

    @Json(name = "ITEM_ID")
    ITEM_ID("ITEM_ID"),

    @Json(name = "IS_USING_WIDGET")
    IS_USING_WIDGET("IS_USING_WIDGET"),

    @Json(name = "EXIT_REASON")
    EXIT_REASON("EXIT_REASON"),

    @Json(name = "EXIT_TECHNICAL_REASON")
    EXIT_TECHNICAL_REASON("EXIT_TECHNICAL_REASON"),

    @Json(name = "EXIT_DETAILS")
    EXIT_DETAILS("EXIT_DETAILS"),

    @Json(name = "EXIT_OFFER")
    EXIT_OFFER("EXIT_OFFER"),

    @Json(name = "LANGUAGE")
    LANGUAGE("LANGUAGE"),

    @Json(name = "IS_CUSTOM_ITEM")
    IS_CUSTOM_ITEM("IS_CUSTOM_ITEM"),

    @Json(name = "ITEM_NAME")
    ITEM_NAME("ITEM_NAME"),

    @Json(name = "ITEM_CATEGORY_NAME")
    ITEM_CATEGORY_NAME("ITEM_CATEGORY_NAME"),

    @Json(name = "ENABLED")
    ENABLED("ENABLED"),

    @Json(name = "LIST_NAME")
    LIST_NAME("LIST_NAME"),

    @Json(name = "LIST_ID")
    LIST_ID("LIST_ID"),

    @Json(name = "LIST_TYPE")
    LIST_TYPE("LIST_TYPE"),

    @Json(name = "SHORTCUT_TYPE")
    SHORTCUT_TYPE("SHORTCUT_TYPE"),

    @Json(name = "SHORTCUT_TITLE")
    SHORTCUT_TITLE("SHORTCUT_TITLE"),

    @Json(name = "COUNT")
    COUNT("COUNT"),

    @Json(name = "NOTIFICATIONS_PERMISSION_STATUS")
    NOTIFICATIONS_PERMISSION_STATUS("NOTIFICATIONS_PERMISSION_STATUS"),

    @Json(name = "PHOTO_ATTACHED")
    PHOTO_ATTACHED("PHOTO_ATTACHED"),

    @Json(name = "COUNTDOWN_ENABLED")
    COUNTDOWN_ENABLED("COUNTDOWN_ENABLED"),

    @Json(name = "ITEM_TYPE")
    ITEM_TYPE("ITEM_TYPE"),

    @Json(name = "DEVICE_CALENDAR_PERMISSION_STATUS")
    DEVICE_CALENDAR_PERMISSION_STATUS("DEVICE_CALENDAR_PERMISSION_STATUS"),

    @Json(name = "DARK_MODE_TYPE")
    DARK_MODE_TYPE("DARK_MODE_TYPE"),

    @Json(name = "DEVICE_DARK_MODE_STATUS")
    DEVICE_DARK_MODE_STATUS("DEVICE_DARK_MODE_STATUS"),

    @Json(name = "WIDGET_ACTION")
    WIDGET_ACTION("WIDGET_ACTION"),

    @Json(name = "WIDGET_TYPE")
    WIDGET_TYPE("WIDGET_TYPE"),

    @Json(name = "CONFIG_ID")
    CONFIG_ID("CONFIG_ID"),

    @Json(name = "APP_VERSION")
    APP_VERSION("APP_VERSION"),

    @Json(name = "APP_BUILD")
    APP_BUILD("APP_BUILD"),

    @Json(name = "SILENT_NOTIFICATION_TYPE")
    SILENT_NOTIFICATION_TYPE("SILENT_NOTIFICATION_TYPE"),

    @Json(name = "SHARED")
    SHARED("SHARED"),

    @Json(name = "SHARE_EVENT_DETAILS")
    SHARE_EVENT_DETAILS("SHARE_EVENT_DETAILS"),

    @Json(name = "CATEGORY_SELECTED")
    CATEGORY_SELECTED("CATEGORY_SELECTED"),

    @Json(name = "CATEGORY_NAME")
    CATEGORY_NAME("CATEGORY_NAME"),

    @Json(name = "OWNER_TYPE")
    OWNER_TYPE("OWNER_TYPE"),

    @Json(name = "KEY_DATE_TYPE")
    KEY_DATE_TYPE("KEY_DATE_TYPE"),

    @Json(name = "KEY_DATE_NAME")
    KEY_DATE_NAME("KEY_DATE_NAME"),

    @Json(name = "WORK_HOURS_ENABLED")
    WORK_HOURS_ENABLED("WORK_HOURS_ENABLED"),

    @Json(name = "MORE_ANNIVERSARIES_REQUESTED")
    MORE_ANNIVERSARIES_REQUESTED("MORE_ANNIVERSARIES_REQUESTED"),

    @Json(name = "SURVEY_EVENT")
    SURVEY_EVENT("SURVEY_EVENT"),

    @Json(name = "DELETION_TYPE")
    DELETION_TYPE("DELETION_TYPE"),

    @Json(name = "INTENT_NAME")
    INTENT_NAME("INTENT_NAME"),

    @Json(name = "DATE_PLANNER_PICKER")
    DATE_PLANNER_PICKER("DATE_PLANNER_PICKER"),

    @Json(name = "DATE_IDEA_ID")
    DATE_IDEA_ID("DATE_IDEA_ID"),

    @Json(name = "DATE_IDEA_NAME")
    DATE_IDEA_NAME("DATE_IDEA_NAME"),

    @Json(name = "DATE_IDEA_CATEGORY_NAME")
    DATE_IDEA_CATEGORY_NAME("DATE_IDEA_CATEGORY_NAME"),

    @Json(name = "DATE_PLANNER_VIEW")
    DATE_PLANNER_VIEW("DATE_PLANNER_VIEW"),

    @Json(name = "LOCATION_LAT")
    LOCATION_LAT("LOCATION_LAT"),

    @Json(name = "LOCATION_LON")
    LOCATION_LON("LOCATION_LON"),

    @Json(name = "WISHLIST_TYPE")
    WISHLIST_TYPE("WISHLIST_TYPE"),

    @Json(name = "DATE_IDEA_HINTED")
    DATE_IDEA_HINTED("DATE_IDEA_HINTED"),

    @Json(name = "DATE_IDEA_PARTNER_HINTED")
    DATE_IDEA_PARTNER_HINTED("DATE_IDEA_PARTNER_HINTED"),

    @Json(name = "DATE_IDEA_LIKED")
    DATE_IDEA_LIKED("DATE_IDEA_LIKED"),

    @Json(name = "DATE_IDEA_PARTNER_LIKED")
    DATE_IDEA_PARTNER_LIKED("DATE_IDEA_PARTNER_LIKED"),

    @Json(name = "HAS_DATE_IDEA")
    HAS_DATE_IDEA("HAS_DATE_IDEA"),

    @Json(name = "APP_LANGUAGE")
    APP_LANGUAGE("APP_LANGUAGE"),

    @Json(name = "BLACK_FRIDAY")
    BLACK_FRIDAY("BLACK_FRIDAY"),

    @Json(name = "ACTION_TILE_TYPE")
    ACTION_TILE_TYPE("ACTION_TILE_TYPE"),

    @Json(name = "FEEDBACK")
    FEEDBACK("FEEDBACK"),

    @Json(name = "CONVERSATION_ID")
    CONVERSATION_ID("CONVERSATION_ID"),

    @Json(name = "MESSAGE_ID")
    MESSAGE_ID("MESSAGE_ID"),

    @Json(name = "PROMPT_DISPLAY_TEXT")
    PROMPT_DISPLAY_TEXT("PROMPT_DISPLAY_TEXT"),

    /**
     * The semicolon closes the entry list so the members below can follow.
     */
    @Json(name = "SUCCESS_TYPE")
    SUCCESS_TYPE("SUCCESS_TYPE");

    /**
     * This is set once from the constructor argument, and toString, encode and decode all read it.
     */
    val value: String = value

    /**
     * This returns value instead of the default name, so string templates and logs show the value;
     * the two are equal for every entry here, e.g. IS_NEW prints IS_NEW.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Input that is not an entry, including null or a plain String, gives null instead of an
         * error; an entry gives its value, e.g. encode(COUNT) is "COUNT".
         */
        fun encode(data: Any?): String? {
            return if (data is AnalyticParameter) {
                data.toString()
            } else {
                null
            }
        }

        // Matches the entry itself or its value, ignoring case.
        fun decode(data: Any?): AnalyticParameter? {
            // Null input ends the ?. chain and returns null. Otherwise the input's toString is
            // lowercased with Kotlin's locale-independent lowercase(), and the entries are scanned
            // in declaration order, returning the first match. The values are distinct, so at most
            // one entry can match. For example, "Url" lowers to "url", which equals URL's lowered
            // value, so URL is returned; 42 becomes "42", matches nothing, and gives null. An
            // entry passed in matches through the equality check.
            return data?.toString()?.lowercase()?.let { lowered ->
                values().firstOrNull { data == it || lowered == it.toString().lowercase() }
            }
        }
    }
}
