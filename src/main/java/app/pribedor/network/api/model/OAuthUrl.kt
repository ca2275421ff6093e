/*
 * Moshi-mapped pair of an OAuth URL string and its UserConnectionType.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class OAuthUrl (

    @Json(name = "url")
    val url: String,

    @Json(name = "connectionType")
    val connectionType: UserConnectionType

    )
