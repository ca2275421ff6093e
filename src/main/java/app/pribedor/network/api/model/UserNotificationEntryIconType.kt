package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Icon type of a notification.
 *
 * Values: USER,PARTNER,IMAGE
 */
@JsonClass(generateAdapter = false)
enum class UserNotificationEntryIconType(val value: kotlin.String) {

    @Json(name = "USER") USER("USER"),
    @Json(name = "PARTNER") PARTNER("PARTNER"),
    @Json(name = "IMAGE") IMAGE("IMAGE");

    /**
     * Override [toString()] to return the value instead of the enum variable name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserNotificationEntryIconType) "$data" else null

        /**
         * Returns a valid [UserNotificationEntryIconType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserNotificationEntryIconType? = data?.let {
          // Matching is case-insensitive on the wire value, so "user" and "User" both decode to
          // USER, and unmatched input gives null.
          val normalizedData = "${data}".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "${value}".lowercase()
          }
        }
    }
}
