package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserSubscriptionStore(val value: kotlin.String) {

    @Json(name = "ANDROID_PLAY_STORE")
    ANDROID_PLAY_STORE("ANDROID_PLAY_STORE"),

    @Json(name = "APPLE_APP_STORE")
    APPLE_APP_STORE("APPLE_APP_STORE"),

    @Json(name = "MANUAL")
    MANUAL("MANUAL");

    /**
     * Returns [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserSubscriptionStore) "$data" else null

        /**
         * Returns a valid [UserSubscriptionStore] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserSubscriptionStore? = data?.let {
            val normalizedData = "$it".lowercase()
            // An already-decoded constant matches directly; other input matches value ignoring
            // case, so "manual" gives MANUAL. Unknown or empty input yields null.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
