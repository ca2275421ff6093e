/*
 * Moshi-mapped settings pairing an alternating flag with a CoupleTimeFrequency value, both
 * required.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CoupleTimeSettings(
    @Json(name = "alternating")
    val alternating: Boolean,
    @Json(name = "frequency")
    val frequency: CoupleTimeFrequency,
)
