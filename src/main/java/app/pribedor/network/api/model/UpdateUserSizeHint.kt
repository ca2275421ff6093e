/*
 * Pairs a locale with a named size value; all three fields are required.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserSizeHint(
    @Json(name = "locale") val locale: UserSizeHintLocale,
    @Json(name = "size") val propertySize: String,
    @Json(name = "name") val name: String,
)
