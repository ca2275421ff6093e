/*
 * Pairs a feature name with whether it is switched on.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class FeatureToggle(
    @Json(name = "name") val name: String,
    @Json(name = "enabled") val enabled: Boolean
)
