package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.util.UUID

/**
 * specialDates and coupleTimeSettings may be absent; a couple with null specialDates counts as
 * not loaded for the special-date updates.
 */
data class Couple(
    @Json(name = "coupleId") val coupleId: UUID,
    @Json(name = "coupleTimeSettings") val coupleTimeSettings: CoupleTimeSettings? = null,
    @Json(name = "specialDates") val specialDates: List<CoupleSpecialDate>? = null
)
