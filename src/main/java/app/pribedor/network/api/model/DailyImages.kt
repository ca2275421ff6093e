/*
 * Pairs the user's and the partner's DailyImage; either one is null when absent.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class DailyImages (

        @Json(name = "userImage")
        val userImage: DailyImage? = null,

        @Json(name = "partnerImage")
        val partnerImage: DailyImage? = null

) {

}
