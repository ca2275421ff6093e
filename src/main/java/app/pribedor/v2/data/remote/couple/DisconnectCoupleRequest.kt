/*
 * Passes DefaultApi.couplesMineDelete's Retrofit Response through unchanged, without checking its
 * status or body.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import retrofit2.Response

internal suspend fun disconnectCoupleRequest(api : DefaultApi) : Response<Success> {
    return api.couplesMineDelete()
}
