/*
 * Builds a create-upload request from the sensitive flag and the file name, and posts it through
 * the given API.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.CreateUploadRequest
import app.pribedor.network.api.model.Upload
import retrofit2.Response

internal class CreateUploadRequestCall(
    private val sensitive: Boolean,
    private val fileName: String
) {
    suspend fun call(api: DefaultApi): Response<Upload> {
        return api.uploadsPost(CreateUploadRequest(sensitive, fileName))
    }
}
