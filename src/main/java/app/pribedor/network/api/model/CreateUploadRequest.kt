/*
 * Moshi request body giving a file name plus a required sensitive boolean flag.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class CreateUploadRequest(
    @Json(name = "sensitive")
    val sensitive: Boolean,
    @Json(name = "fileName")
    val fileName: String,
)
