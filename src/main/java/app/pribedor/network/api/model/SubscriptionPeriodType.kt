package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * how long should the customer  be billed for
 *
 * Values: MONTHLY,YEARLY
 */
@JsonClass(generateAdapter = false)
enum class SubscriptionPeriodType(val value: String) {
    /**
     * how long should the customer  be billed for
     *
     * Values: MONTHLY,YEARLY
     */

    @Json(name = "MONTHLY")
    MONTHLY("MONTHLY"),

    @Json(name = "YEARLY")
    YEARLY("YEARLY");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the [value] of the entry.
     */
    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? = if (data is SubscriptionPeriodType) "$data" else null

        fun decode(data: Any?): SubscriptionPeriodType? {
            val normalized = data?.toString()?.lowercase() ?: return null
            // Case-insensitive, so "yearly" and "YEARLY" both give YEARLY; the enum instance also
            // matches, and unknown input gives null.
            return entries.firstOrNull { data == it || normalized == "${it.toString().lowercase()}" }
        }
    }
}
