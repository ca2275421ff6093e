/*
 * Reports a user's referral progress: the count referred, the limit, and the redemption code
 * strings still available.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


data class UserReferralState (

    @Json(name = "userId") val userId: java.util.UUID,
    @Json(name = "totalReferred") val totalReferred: kotlin.Int,
    @Json(name = "limit") val limit: kotlin.Int,
    @Json(name = "availableRedemptionCodes") val availableRedemptionCodes: kotlin.collections.List<kotlin.String>
) {

}
