/*
 * Wraps raw image bytes as a JPEG multipart part named "file" and posts it to the home image
 * endpoint, returning the raw Retrofit response for the caller to inspect.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal class UploadHomeImageApiCall(private val bytes: ByteArray) {

    suspend fun call(api: DefaultApi): Response<Success> {
        // Offset 0 and length bytes.size send the whole array as the body.
        val requestBody =
            bytes.toRequestBody(
                "image/jpeg".toMediaTypeOrNull(),
                0,
                bytes.size,
            )
        val multipartBody =
            MultipartBody.Part.createFormData("file", "image.jpeg", requestBody)

        return api.homeImagePost(multipartBody)
    }
}
