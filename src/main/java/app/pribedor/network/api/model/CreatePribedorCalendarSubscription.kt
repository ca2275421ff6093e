/*
 * Moshi request body holding one password string, serialized under the JSON key password.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreatePribedorCalendarSubscription(
    @Json(name = "password")
    val password: String,
)
