package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserSubscriptionType(val value: kotlin.String) {

    @Json(name = "TRIAL")
    TRIAL("TRIAL"),

    @Json(name = "INTRODUCTORY")
    INTRODUCTORY("INTRODUCTORY"),

    @Json(name = "REGULAR")
    REGULAR("REGULAR"),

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
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is UserSubscriptionType) "$data" else null

        /**
         * Returns a valid [UserSubscriptionType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): UserSubscriptionType? = data?.let {
            val normalizedData = "$it".lowercase()
            // An already-decoded constant matches directly; other input matches value ignoring
            // case, so "trial" gives TRIAL. Unknown or empty input yields null.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
