/*
 * Request body carrying a new date frequency rule as a string that may be null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateDateFrequencyRuleRequest(
    @Json(name = "dateFrequencyRule")
    val dateFrequencyRule: String? = null
)
