/*
 * Wraps the single boolean carried in a JSON body's exists field.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class Exists(
    @Json(name = "exists") val exists: Boolean
)
