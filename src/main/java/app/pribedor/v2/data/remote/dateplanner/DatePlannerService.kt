/*
 * Exposes three remote date planner calls: the image URL, the state for a time range, and a JPEG
 * upload. Each goes through the inherited performRequestAsFlow and comes back to the caller as a
 * Flow.
 */
package app.pribedor.v2.data.remote.dateplanner

import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import dagger.Lazy
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class DatePlannerService @Inject constructor(
    helper: Lazy<ServiceHelper>,
) : Service(helper) {
    /**
     * Callers receive only the url field of each response, not the full response object.
     */
    suspend fun getImageUrl(): Flow<String> = performRequestAsFlow(
        requestFn = { datePlannerImageGet() },
    ).map { it.url }

    /**
     * Both bounds pass through toOffsetDateTime before the request is built. Of the three calls,
     * only this one supplies a requestId.
     */
    suspend fun getState(
        from: LocalDateTime,
        to: LocalDateTime,
    ): Flow<DatePlannerState> = performRequestAsFlow(
        requestId = "GET_DATE_PLANNER",
        requestFn = {
            datePlannerGet(
                from = from.toOffsetDateTime(),
                to = to.toOffsetDateTime(),
            )
        },
    )

    /**
     * The whole array, from offset 0 to byts.size, is sent as an image/jpeg multipart part named
     * file with filename image.jpeg. The bytes get that label whatever they actually contain.
     */
    suspend fun uploadImage(
        byts: ByteArray,
    ): Flow<Success> = performRequestAsFlow(
        requestFn = {
            val body = byts.toRequestBody("image/jpeg".toMediaTypeOrNull(), 0, byts.size)
            val part = MultipartBody.Part.createFormData("file", "image.jpeg", body)
            datePlannerImagePost(
                file = part,
            )
        },
    )
}
