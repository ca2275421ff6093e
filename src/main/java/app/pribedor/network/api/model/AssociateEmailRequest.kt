/*
 * Wraps one email address as the JSON body of an associate-email request.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AssociateEmailRequest(
    @Json(name = "emailAddress") val emailAddress: kotlin.String
)
