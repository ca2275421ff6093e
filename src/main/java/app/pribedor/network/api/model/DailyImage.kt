/*
 * Moshi model of one image with required creation and expiry timestamps; imageUrl may be missing
 * or null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

import java.time.OffsetDateTime

data class DailyImage (

        @Json(name = "createdAt")
        val createdAt: OffsetDateTime,

        @Json(name = "expiresAt")
        val expiresAt: OffsetDateTime,

        @Json(name = "imageUrl")
        val imageUrl: String? = null

) {

}
