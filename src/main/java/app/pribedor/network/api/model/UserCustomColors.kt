/*
 * Carries three required color strings (my, partner, shared), each mapped to the JSON key of the
 * same name through Moshi.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UserCustomColors (

    @Json(name = "myColor")
    val myColor: kotlin.String,

    @Json(name = "partnerColor")
    val partnerColor: kotlin.String,

    @Json(name = "sharedColor")
    val sharedColor: kotlin.String

)
