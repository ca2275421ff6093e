package app.pribedor.v2.data.remote.upload

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Puts file bytes straight to an upload URL handed out by the API (a pre-signed storage URL), so
 * it uses a plain client without the API headers.
 */
class S3UploadHttpClient {
    private val client = OkHttpClient()

    /**
     * Fails with an IOException on a non-2xx reply. A sensitive upload keeps its URL out of the
     * log.
     */
    suspend fun upload(url: String, bytes: ByteArray, contentType: String, sensitive: Boolean) =
        withContext(Dispatchers.IO) {
            Timber.tag("S3Upload").d("uploading ${bytes.size} bytes${if (sensitive) "" else " to $url"}")
            val request = Request.Builder()
                .url(url)
                .put(bytes.toRequestBody(contentType.toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("upload failed with ${response.code}")
            }
        }
}
