/*
 * Moshi model pairing an ABTestType with a raw string value.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class ABTest(
    @Json(name = "type")
    val type: ABTestType,
    @Json(name = "value")
    val value: String
)
