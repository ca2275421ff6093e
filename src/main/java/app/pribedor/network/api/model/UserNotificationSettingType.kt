/*
 * Lists the notification categories a setting can target, each carrying the wire string that
 * Moshi's built-in enum adapter uses through @Json. toString returns that string, so encode gives
 * the wire value for an instance of this enum and null for anything else. decode does the reverse
 * by comparing string forms without regard to case.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Values: GLOBAL,PRIBEDOR_CALENDAR_EVENTS,PARTNER_APP_ACTIVITY,EXTERNAL_CALENDAR_EVENTS,COUPLE_TIME_REMINDERS,IMPORTANT_DATE_REMINDERS,APP_UPDATES,MARKETING,MESSAGES,TODOS,AI_ASSISTANT
 */

@JsonClass(generateAdapter = false)
enum class UserNotificationSettingType(val value: kotlin.String) {

    @Json(name = "GLOBAL")
    GLOBAL("GLOBAL"),

    @Json(name = "PRIBEDOR_CALENDAR_EVENTS")
    PRIBEDOR_CALENDAR_EVENTS("PRIBEDOR_CALENDAR_EVENTS"),

    @Json(name = "PARTNER_APP_ACTIVITY")
    PARTNER_APP_ACTIVITY("PARTNER_APP_ACTIVITY"),

    @Json(name = "EXTERNAL_CALENDAR_EVENTS")
    EXTERNAL_CALENDAR_EVENTS("EXTERNAL_CALENDAR_EVENTS"),

    @Json(name = "COUPLE_TIME_REMINDERS")
    COUPLE_TIME_REMINDERS("COUPLE_TIME_REMINDERS"),

    @Json(name = "IMPORTANT_DATE_REMINDERS")
    IMPORTANT_DATE_REMINDERS("IMPORTANT_DATE_REMINDERS"),

    @Json(name = "APP_UPDATES")
    APP_UPDATES("APP_UPDATES"),

    @Json(name = "MARKETING")
    MARKETING("MARKETING"),

    @Json(name = "MESSAGES")
    MESSAGES("MESSAGES"),

    @Json(name = "TODOS")
    TODOS("TODOS"),

    @Json(name = "AI_ASSISTANT")
    AI_ASSISTANT("AI_ASSISTANT");

    /**
     * Returns the serialized [value] instead of the constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserNotificationSettingType) "$data" else null

        /**
         * Returns a valid [UserNotificationSettingType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserNotificationSettingType? = data?.let {
          val normalizedData = "$it".lowercase()
          // Takes the first constant that equals the input or whose lowercased text matches, e.g.
          // "Messages" gives MESSAGES; no match gives null.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
