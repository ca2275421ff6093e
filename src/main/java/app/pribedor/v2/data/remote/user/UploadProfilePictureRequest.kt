/*
 * Sends the given bytes as one multipart JPEG part named "file" through the profile-image POST. It
 * returns the raw Retrofit response without checking its status or body.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

internal suspend fun uploadProfilePictureRequest(
    api: DefaultApi,
    byts: ByteArray
): Response<Success> {
    // Create the RequestBody from the whole ByteArray
    val requestBody = byts.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, byts.size)

    // Create the MultipartBody.Part
    val filePart = MultipartBody.Part.createFormData("file", "image.jpeg", requestBody)

    return api.usersMineProfileImagePost(filePart)
}
