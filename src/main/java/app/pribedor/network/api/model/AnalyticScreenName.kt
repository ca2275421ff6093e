/*
 * Lists the screens that analytics events can name, each entry carrying a wire string equal to its
 * own constant name. Moshi reads and writes an entry through its @Json name. The companion's
 * encode and decode convert to and from plain strings outside Moshi. Both helpers go through
 * toString, which returns value, so the @Json name, value and constant name must stay identical
 * for JSON, encode and decode to agree. decode matches without regard to case, and encode accepts
 * only enum instances.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AnalyticScreenName(val value: kotlin.String) {
    @Json(name = "HOME") HOME("HOME"),
    @Json(name = "SETTINGS") SETTINGS("SETTINGS"),
    @Json(name = "SUBSCRIPTION") SUBSCRIPTION("SUBSCRIPTION"),
    @Json(name = "DATE_PLANNER") DATE_PLANNER("DATE_PLANNER"),
    @Json(name = "DATE_IDEAS") DATE_IDEAS("DATE_IDEAS"),
    @Json(name = "DATE_PLANNER_DETAILS") DATE_PLANNER_DETAILS("DATE_PLANNER_DETAILS"),
    @Json(name = "DATE_PLANNER_EDIT") DATE_PLANNER_EDIT("DATE_PLANNER_EDIT"),
    @Json(name = "DATE_FREQUENCY") DATE_FREQUENCY("DATE_FREQUENCY"),
    @Json(name = "HINTS_CATEGORIES") HINTS_CATEGORIES("HINTS_CATEGORIES"),
    @Json(name = "CALENDAR_DAY") CALENDAR_DAY("CALENDAR_DAY"),
    @Json(name = "CALENDAR_MONTH") CALENDAR_MONTH("CALENDAR_MONTH"),
    @Json(name = "CALENDAR_SCHEDULE") CALENDAR_SCHEDULE("CALENDAR_SCHEDULE"),
    @Json(name = "CALENDAR_LOADING") CALENDAR_LOADING("CALENDAR_LOADING"),
    @Json(name = "TODO_LISTS") TODO_LISTS("TODO_LISTS"),
    @Json(name = "TODO_LIST_DETAILS") TODO_LIST_DETAILS("TODO_LIST_DETAILS"),
    @Json(name = "TODO_SUMMARY") TODO_SUMMARY("TODO_SUMMARY"),
    @Json(name = "TODO_EDIT") TODO_EDIT("TODO_EDIT"),
    @Json(name = "TODO_LIST_EDIT") TODO_LIST_EDIT("TODO_LIST_EDIT"),
    @Json(name = "UPDATES") UPDATES("UPDATES"),
    @Json(name = "REFERRAL") REFERRAL("REFERRAL"),
    @Json(name = "REDEEM_OFFER") REDEEM_OFFER("REDEEM_OFFER"),
    @Json(name = "MAKE_CONNECTION") MAKE_CONNECTION("MAKE_CONNECTION"),
    @Json(name = "LAUNCH") LAUNCH("LAUNCH"),
    @Json(name = "SPLASH") SPLASH("SPLASH"),
    @Json(name = "LOGIN") LOGIN("LOGIN"),
    @Json(name = "TUTORIAL") TUTORIAL("TUTORIAL"),
    @Json(name = "TAB_VIEW") TAB_VIEW("TAB_VIEW"),
    @Json(name = "ONBOARDING") ONBOARDING("ONBOARDING"),
    @Json(name = "APP_UPDATE") APP_UPDATE("APP_UPDATE"),
    @Json(name = "SIGNIN_EMAIL") SIGNIN_EMAIL("SIGNIN_EMAIL"),
    @Json(name = "SIGNIN_EMAIL_LINK") SIGNIN_EMAIL_LINK("SIGNIN_EMAIL_LINK"),
    @Json(name = "EMAIL_UPDATE_LINK") EMAIL_UPDATE_LINK("EMAIL_UPDATE_LINK"),
    @Json(name = "SIGNIN_EMAIL_CODE") SIGNIN_EMAIL_CODE("SIGNIN_EMAIL_CODE"),
    @Json(name = "EMAIL_ADDRESS_ASSOCIATION") EMAIL_ADDRESS_ASSOCIATION("EMAIL_ADDRESS_ASSOCIATION"),
    @Json(name = "EMAIL_ADDRESS_ASSOCIATION_ADD") EMAIL_ADDRESS_ASSOCIATION_ADD("EMAIL_ADDRESS_ASSOCIATION_ADD"),
    @Json(name = "ENTER_CODE") ENTER_CODE("ENTER_CODE"),
    @Json(name = "EVENT_EDIT") EVENT_EDIT("EVENT_EDIT"),
    @Json(name = "LOCATION_SELECTION") LOCATION_SELECTION("LOCATION_SELECTION"),
    @Json(name = "TIMEZONE_SELECTION") TIMEZONE_SELECTION("TIMEZONE_SELECTION"),
    @Json(name = "CATEGORY_SELECTION") CATEGORY_SELECTION("CATEGORY_SELECTION"),
    @Json(name = "INVITEES_SELECTION") INVITEES_SELECTION("INVITEES_SELECTION"),
    @Json(name = "CUSTOM_RECURRENCE") CUSTOM_RECURRENCE("CUSTOM_RECURRENCE"),
    @Json(name = "FIND_TIME") FIND_TIME("FIND_TIME"),
    @Json(name = "CALENDAR_CONNECTIONS") CALENDAR_CONNECTIONS("CALENDAR_CONNECTIONS"),
    @Json(name = "CALENDAR_CONFIGURE") CALENDAR_CONFIGURE("CALENDAR_CONFIGURE"),
    @Json(name = "V2_ONBOARDING") V2_ONBOARDING("V2_ONBOARDING"),
    @Json(name = "ONBOARDING_NAME_CAPTURE") ONBOARDING_NAME_CAPTURE("ONBOARDING_NAME_CAPTURE"),
    @Json(name = "ONBOARDING_CALENDAR_INFO") ONBOARDING_CALENDAR_INFO("ONBOARDING_CALENDAR_INFO"),
    @Json(name = "NOTIFICATIONS_PERMISSION") NOTIFICATIONS_PERMISSION("NOTIFICATIONS_PERMISSION"),
    @Json(name = "INVITE_PARTNER") INVITE_PARTNER("INVITE_PARTNER"),
    @Json(name = "NOTIFICATIONS") NOTIFICATIONS("NOTIFICATIONS"),
    @Json(name = "MORE") MORE("MORE"),
    @Json(name = "PROFILE") PROFILE("PROFILE"),
    @Json(name = "PROFILE_EDIT") PROFILE_EDIT("PROFILE_EDIT"),
    @Json(name = "WIDGET_INFO") WIDGET_INFO("WIDGET_INFO"),
    @Json(name = "PHOTO_EDIT") PHOTO_EDIT("PHOTO_EDIT"),
    @Json(name = "CHAT") CHAT("CHAT"),
    @Json(name = "CUSTOM_COLORS") CUSTOM_COLORS("CUSTOM_COLORS"),
    @Json(name = "TODO_DETAILS") TODO_DETAILS("TODO_DETAILS"),
    @Json(name = "EVENT_DETAILS") EVENT_DETAILS("EVENT_DETAILS"),
    @Json(name = "EXIT_REASON") EXIT_REASON("EXIT_REASON"),
    @Json(name = "EXIT_TECHNICAL_REASON") EXIT_TECHNICAL_REASON("EXIT_TECHNICAL_REASON"),
    @Json(name = "EXIT_DETAILS") EXIT_DETAILS("EXIT_DETAILS"),
    @Json(name = "EXIT_PROMO") EXIT_PROMO("EXIT_PROMO"),
    @Json(name = "EXIT_CONFIRM") EXIT_CONFIRM("EXIT_CONFIRM"),
    @Json(name = "CUSTOM_COLOR") CUSTOM_COLOR("CUSTOM_COLOR"),
    @Json(name = "TIP") TIP("TIP"),
    @Json(name = "SIGNIN") SIGNIN("SIGNIN"),
    @Json(name = "SIGNIN_EXISTING_USER") SIGNIN_EXISTING_USER("SIGNIN_EXISTING_USER"),
    @Json(name = "SEARCH") SEARCH("SEARCH"),
    @Json(name = "TODO_QUICK_ADD") TODO_QUICK_ADD("TODO_QUICK_ADD"),
    @Json(name = "MY_SHORTCUTS") MY_SHORTCUTS("MY_SHORTCUTS"),
    @Json(name = "KEY_DATES") KEY_DATES("KEY_DATES"),
    @Json(name = "KEY_DATE_EDIT") KEY_DATE_EDIT("KEY_DATE_EDIT"),
    @Json(name = "DARK_MODE") DARK_MODE("DARK_MODE"),
    @Json(name = "GROCERY_LIST_DETAILS") GROCERY_LIST_DETAILS("GROCERY_LIST_DETAILS"),
    @Json(name = "WORK_HOURS") WORK_HOURS("WORK_HOURS"),
    @Json(name = "MAX_ANNIVERSARY") MAX_ANNIVERSARY("MAX_ANNIVERSARY"),
    @Json(name = "UPDATE_EMAIL") UPDATE_EMAIL("UPDATE_EMAIL"),
    @Json(name = "PARTNER_DISCONNECT") PARTNER_DISCONNECT("PARTNER_DISCONNECT"),
    @Json(name = "DATE_MEMORY_EDIT") DATE_MEMORY_EDIT("DATE_MEMORY_EDIT"),
    @Json(name = "DATE_IDEA_DETAILS") DATE_IDEA_DETAILS("DATE_IDEA_DETAILS"),
    @Json(name = "DATE_IDEA_LIST") DATE_IDEA_LIST("DATE_IDEA_LIST"),
    @Json(name = "PRIBEDOR_LABS") PRIBEDOR_LABS("PRIBEDOR_LABS"),
    @Json(name = "WISHLISTS") WISHLISTS("WISHLISTS"),
    @Json(name = "WISHLIST_DETAILS") WISHLIST_DETAILS("WISHLIST_DETAILS"),
    @Json(name = "WISHLIST_EDIT") WISHLIST_EDIT("WISHLIST_EDIT"),
    @Json(name = "WISHLIST_ITEM_DETAILS") WISHLIST_ITEM_DETAILS("WISHLIST_ITEM_DETAILS"),
    @Json(name = "WISHLIST_ITEM_EDIT") WISHLIST_ITEM_EDIT("WISHLIST_ITEM_EDIT"),
    @Json(name = "ASSISTANT") ASSISTANT("ASSISTANT"),
    @Json(name = "ASSISTANT_FEEDBACK") ASSISTANT_FEEDBACK("ASSISTANT_FEEDBACK"),
    @Json(name = "ASSISTANT_CHAT_HISTORY") ASSISTANT_CHAT_HISTORY("ASSISTANT_CHAT_HISTORY"),
    /**
     * The semicolon after the last entry is needed because the enum body continues with a
     * companion object.
     */
    @Json(name = "SUCCESS") SUCCESS("SUCCESS");
    companion object {
        /**
         * Returns the entry's value for an AnalyticScreenName and null for anything else,
         * including null and raw strings: encode(HOME) gives "HOME", while encode("HOME") gives
         * null.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is AnalyticScreenName) data.toString() else null
        /**
         * Returns null for null input. Otherwise any object's toString is lowercased and compared
         * with each entry's lowercased value, so decode("calendar_day") and decode("Calendar_Day")
         * both give CALENDAR_DAY. An unknown string gives null instead of throwing.
         */
        fun decode(data: kotlin.Any?): AnalyticScreenName? = data?.let {
            // Kotlin's lowercase() uses the invariant locale, so matching does not change with the
            // device language.
            val normalized = it.toString().lowercase()
            // This is a linear scan over all entries on each call. Since every value is distinct,
            // at most one entry can match, and firstOrNull picks it.
            AnalyticScreenName.entries.toTypedArray().firstOrNull {
                normalized == it.toString().lowercase()
            }
        }
    }
    /**
     * encode and decode both depend on this override returning value rather than the constant
     * name. The two give the same result only because every value equals its name.
     */
    override fun toString(): String =  value}
