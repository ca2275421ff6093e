/*
 * Moshi request body with link path, title, body text, a code and its label.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

/**
 * extraQueryParams is non-null, so callers with no extra parameters pass an empty map.
 */
data class CreateAppLinkRequest(
    @Json(name = "path")
    val path: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "body")
    val body: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "codeLabel")
    val codeLabel: String,
    @Json(name = "extraQueryParams")
    val extraQueryParams: Map<String, String>,
)
