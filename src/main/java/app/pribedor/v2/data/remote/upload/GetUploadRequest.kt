/*
 * Wraps uploadsUploadIdGet for one upload id in the DefaultApi receiver form that requestFn takes.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Upload
import java.util.UUID
import retrofit2.Response

suspend fun DefaultApi.getUploadRequest(uploadId: UUID): Response<Upload> = uploadsUploadIdGet(uploadId)
