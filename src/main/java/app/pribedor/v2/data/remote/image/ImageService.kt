/*
 * Uploads raw image bytes as a multipart JPEG file and returns a flow carrying only the resulting
 * URL.
 */
package app.pribedor.v2.data.remote.image

import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageService @Inject constructor(
    helper: Lazy<ServiceHelper>
) : Service(helper) {
    suspend fun uploadEventImage(byts: ByteArray) = performRequestAsFlow {
        val imageMediaType = "image/jpeg".toMediaTypeOrNull()
        // Offset 0 and the full array length send every byte.
        val requestFile = byts.toRequestBody(imageMediaType, 0, byts.size)
        val body = MultipartBody.Part.createFormData("file", "image.jpeg", requestFile)
        chatAttachmentPost(body)
    }.run {
        // Each emitted response is reduced to its url, so callers see just the link.
        map { it.url }
    }
}
