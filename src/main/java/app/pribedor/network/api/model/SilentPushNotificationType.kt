/*
 * Lists the type codes a silent push payload can carry, each mapped by Moshi to the identical JSON
 * string in its @Json name. The companion converts between constants and strings for code outside
 * Moshi.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SilentPushNotificationType(val value: kotlin.String) {

    @Json(name = "CALENDAR_UPDATED") CALENDAR_UPDATED("CALENDAR_UPDATED"),
    @Json(name = "OFFLINE_CALENDAR_UPDATED") OFFLINE_CALENDAR_UPDATED("OFFLINE_CALENDAR_UPDATED"),
    @Json(name = "COUPLE_CREATED") COUPLE_CREATED("COUPLE_CREATED"),
    @Json(name = "COUPLE_UPDATED") COUPLE_UPDATED("COUPLE_UPDATED"),
    @Json(name = "COUPLE_DELETED") COUPLE_DELETED("COUPLE_DELETED"),
    @Json(name = "USER_UPDATED") USER_UPDATED("USER_UPDATED"),
    @Json(name = "RESYNC_CALENDAR_REQUESTED") RESYNC_CALENDAR_REQUESTED("RESYNC_CALENDAR_REQUESTED"),
    @Json(name = "FORCE_LOGOUT") FORCE_LOGOUT("FORCE_LOGOUT"),
    @Json(name = "USER_NOTIFICATION_ENTRIES_UPDATED") USER_NOTIFICATION_ENTRIES_UPDATED("USER_NOTIFICATION_ENTRIES_UPDATED"),
    @Json(name = "SHOW_REVIEW_APP_POPUP") SHOW_REVIEW_APP_POPUP("SHOW_REVIEW_APP_POPUP"),
    @Json(name = "FORCE_RESYNC_CALENDAR_REQUESTED") FORCE_RESYNC_CALENDAR_REQUESTED("FORCE_RESYNC_CALENDAR_REQUESTED");
    /**
     * Makes string templates produce the wire value.
     */
    override fun toString(): String = value
    companion object {
        /**
         * Returns the constant's value string, and null for anything that is not a
         * SilentPushNotificationType.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SilentPushNotificationType) "$data" else null
        /**
         * Compares lowercased text, so "force_logout" decodes to FORCE_LOGOUT; a null or unknown
         * value returns null instead of throwing.
         */
        fun decode(data: kotlin.Any?): SilentPushNotificationType? = data?.let {val normalizedData = "$it".lowercase(); SilentPushNotificationType.entries.firstOrNull { it == data || normalizedData == "$it".lowercase() }}
    }
}
