package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ABTestType(val value: String) {
    @Json(name = "OFFERING_ID") OFFERING_ID("OFFERING_ID"),
    @Json(name = "ONBOARDING") ONBOARDING("ONBOARDING"),
    @Json(name = "SUBSCRIPTION_TILE") SUBSCRIPTION_TILE("SUBSCRIPTION_TILE"),
    @Json(name = "DELETE_ACCOUNT_PROMO") DELETE_ACCOUNT_PROMO("DELETE_ACCOUNT_PROMO"),
    @Json(name = "SHOW_SEVEN_DAYS") SHOW_SEVEN_DAYS("SHOW_SEVEN_DAYS"),
    /**
     * Each value string equals its JSON name, so toString and serialized form agree.
     */
    @Json(name = "SHOW_DAYS_FREE") SHOW_DAYS_FREE("SHOW_DAYS_FREE");

    /**
    * Override [toString()] to avoid using the enum variable name as the value, and instead use
    * the original defined variable value.
    */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
        * Check that the incoming value is part of the current enum options.
        */
        fun encode(data: Any?): String? {
            // Any input that is not an ABTestType, including a matching string, yields null.
            return if (data is ABTestType)
                "${data.value}"
            else
                null
        }

        fun decode(data: Any?): ABTestType? {
            return data?.let {
                /**
                * Perform a comparison against all available options, using mainly the
                * uppercase value, but secondary it allows a lowercase value.
                */
                val value = it.toString().lowercase()
                // Both sides are lowercased, so any casing matches; null or unknown input yields
                // null.
                values().firstOrNull { option ->
                    it == option || value == option.toString().lowercase()
                }
            }
        }
    }

}
