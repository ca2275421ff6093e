/*
 * Request body for updating a couple, where either the time settings or the list of special dates
 * may be left null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateCoupleRequest(
    @Json(name = "coupleTimeSettings")
    val coupleTimeSettings: CoupleTimeSettings? = null,
    @Json(name = "specialDates")
    val specialDates: List<CoupleSpecialDate>? = null
)
