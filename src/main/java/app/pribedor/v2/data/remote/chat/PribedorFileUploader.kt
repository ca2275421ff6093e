/*
 * Uploads chat attachments for the Stream chat client through the app's own API. Each send
 * override cleans up the file name, posts the file as multipart form data through
 * makeRequestInternal from Service, and blocks the calling thread until the first Url comes back.
 * Failures are reported as API_ERROR analytics events and then rethrown; when the token could not
 * be ensured, they are rethrown as CUPNotSignedInException. Deletes go to the inherited
 * implementations.
 */
package app.pribedor.v2.data.remote.chat

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Url
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import io.getstream.chat.android.client.uploader.FileUploader
import io.getstream.chat.android.client.utils.ProgressCallback
import io.getstream.chat.android.models.UploadedFile
import io.getstream.chat.android.models.UploadedImage
import io.getstream.result.Result
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class PribedorFileUploader(
    helper: dagger.Lazy<ServiceHelper>
) : Service(helper), FileUploader {

    companion object{
        private const val EMPTY = ""
        private const val MAX_NAME_LEN = 255
    }

    private val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '_'

    /**
     * Falls back to the unchanged name if cleaning throws, so an upload is never blocked by the
     * file name.
     */
    fun sanitize(filename: String): String {
        try {
            return sanitizeInternal(filename)
        } catch (e: Throwable) {
            return filename
        }
    }

    private fun sanitizeInternal(fn: String): String {
        // The extension is the text after the last dot. For example, "my report.tar.gz" gives ext
        // "gz" and name "my report.tar", which becomes "my_report_tar.gz". A name without a dot
        // keeps an empty ext. The extension itself is kept as is, without replacing any
        // characters.
        val ext = fn.substringAfterLast('.', EMPTY)
        val name = if (ext.isNotEmpty()) fn.removeSuffix(".$ext") else fn
        val sanitizedName =
            name.map { if (allowedChars.contains(it)) it else '_' }.joinToString(EMPTY)


        // Reserves one character for the dot plus the extension length, so a ".pdf" file gets at
        // most 251 name characters and 255 in total. If the extension is longer than 254
        // characters, the limit turns negative, substring throws, and sanitize returns the
        // original name.
        val maxNameLen = MAX_NAME_LEN - 1 - ext.length
        val truncatedName = if (sanitizedName.length > maxNameLen) {
            sanitizedName.substring(0, maxNameLen)
        } else {
            sanitizedName
        }

        // Without an extension no dot is added, but one character was still reserved for it, so
        // such names are capped at 254 characters.
        return if (ext.isNotEmpty()) {
            "$truncatedName.$ext"
        } else {
            truncatedName
        }
    }

    override fun deleteFile(
        channelType: String,
        channelId: String,
        userId: String,
        url: String
    ): Result<Unit> {
        return super.deleteFile(channelType, channelId, userId, url)
    }

    override fun deleteImage(
        channelType: String,
        channelId: String,
        userId: String,
        url: String
    ): Result<Unit> {
        return super.deleteImage(channelType, channelId, userId, url)
    }

    /**
     * The channel, user and progress callback arguments are not used. All four send overloads
     * route only by result type to the two handlers below.
     */
    override fun sendFile(
        channelType: String,
        channelId: String,
        userId: String,
        file: File
    ): Result<UploadedFile> {
        return sendFileHandler(file)
    }

    override fun sendFile(
        channelType: String,
        channelId: String,
        userId: String,
        file: File,
        callback: ProgressCallback
    ): Result<UploadedFile> {
        return sendFileHandler(file)
    }

    override fun sendImage(
        channelType: String,
        channelId: String,
        userId: String,
        file: File
    ): Result<UploadedImage> {
        return sendImageHandler(file)
    }

    override fun sendImage(
        channelType: String,
        channelId: String,
        userId: String,
        file: File,
        callback: ProgressCallback
    ): Result<UploadedImage> {
        return sendImageHandler(file)
    }

    /**
     * runBlocking holds the caller's thread until the upload flow emits or fails, and only the
     * first emitted Url is used. If the flow ends without a value, a RuntimeException is thrown
     * instead of a failed Result. Exceptions rethrown from the flow's catch block also propagate
     * out of here. The upload's Url becomes the file URL, and the second field is an empty string.
     */
    private fun sendFileHandler(file: File): Result<UploadedFile> = runBlocking {
        val res = uploadFile(file).firstOrNull()
        val url = res?.url
        url?.let {
            return@runBlocking Result.Success(
                UploadedFile(
                    it, ""
                )
            )
        }
        throw RuntimeException("failed to upload file")
    }

    private fun sendImageHandler(file: File): Result<UploadedImage> = runBlocking {
        val res = uploadFile(file).firstOrNull()
        val url = res?.url
        url?.let {
            return@runBlocking Result.Success(
                UploadedImage(
                    it, ""
                )
            )
        }
        throw RuntimeException("failed to upload image")
    }

    private suspend fun uploadFile(file: File): Flow<Url> {
        // No media type is given, so the part carries no explicit content type.
        val requestBody: RequestBody = file.asRequestBody()
        val sanitizedFilename = sanitize(file.name)
        // The server receives the file under the form field "file".
        val body = MultipartBody.Part.createFormData("file", sanitizedFilename, requestBody)
        val func: suspend (DefaultApi) -> Response<Url> = { it.chatAttachmentPost(body) }
        // The returned flow is cold, so makeRequestInternal runs only when a handler collects it
        // with firstOrNull.
        return withContext(Dispatchers.IO) {
            val requestId: String? = null
            val requiresAuth = true
            val withAuth = true
            val forceZipRequest = false
            val refreshTokens = true
            val token: String? = null
            var url: String? = null
            var respCode: Int? = null
            // This random id links the error message text to the matching analytics event.
            val traceId = UUID.randomUUID().toString()
            var ensureTokenFailure: Boolean = false

            val results = flow {
                val requestResponse = makeRequestInternal(
                    requestId,
                    requiresAuth,
                    withAuth,
                    forceZipRequest,
                    refreshTokens,
                    token,
                    func,
                    0
                )
                // Stored in outer vars so the catch block can read the status code, URL and token
                // state of the failed attempt. They stay null or false if makeRequestInternal
                // itself throws.
                url = requestResponse.url
                respCode = requestResponse.statusCode
                ensureTokenFailure = requestResponse.ensureTokenFailed
                requestResponse.exception?.let {
                    throw it
                }
                // A missing body is turned into an exception so it goes through the same reporting
                // path as other failures.
                val res = requestResponse.res ?: throw RuntimeException("body was null $traceId")
                emit(res)
            }.catch {
                // Serve a stored offline response for this request, if any
                if (requestId != null && (respCode == null || respCode == 502)) {
                    val offlineResponse =
                        helper.get().getOfflineResponseByRequest.invoke(GetOfflineResponseByRequest.Params(requestId))
                            .firstOrNull()
                    if (offlineResponse != null) {
                        offlineResponse.response?.let { stringResponse ->
                            val typeToken = object : TypeToken<Url>() {}.type
                            val url = gson.fromJson<Url>(stringResponse, typeToken)
                            emit(url)
                        }
                    }
                    return@catch

                }
                // 404s on these paths are not tracked
                val ignorePaths = listOf("/profile_image", "/image", "/date_planner")
                // The match ignores case. For example, a 404 on a URL containing "/IMAGE/" is not
                // tracked, while a 404 on any other path is tracked.
                val isErrorToIgnore =
                    respCode == 404 && url != null && ignorePaths.any { path ->
                        url?.contains(path, ignoreCase = true) == true
                    }
                if (!isErrorToIgnore) {
                    // collect waits for the tracking call to finish before the error is rethrown
                    // below.
                    helper.get().trackEvent.invoke(
                        TrackEvent.Params(
                            AnalyticEvent.API_ERROR,
                            mapOf(
                                "trace" to traceId,
                                "code" to respCode,
                                "url" to url
                            )
                        )
                    ).collect()
                }

                // The original error is rethrown unless the request required auth and ensuring the
                // token failed. Only in that case does the caller get a sign-in exception that
                // carries the trace id, URL, code and cause.
                if (!requiresAuth || !ensureTokenFailure)
                    throw it

                throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$it]")
            }
            results
        }
    }
}
