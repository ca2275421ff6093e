/*
 * Request body pairing a redemption code with an external transaction id, mapped by Moshi.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class MarkRedemptionCodeRedeemedRequest (

    @Json(name = "code")
    val code: String,

    @Json(name = "externalTransactionId")
    val externalTransactionId: String

    )
