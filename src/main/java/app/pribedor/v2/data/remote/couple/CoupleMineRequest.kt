/*
 * Kotlin extension on DefaultApi that fetches the caller's couple through couplesMineGet.
 */
package app.pribedor.v2.data.remote.couple

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Couple
import retrofit2.Response

internal suspend fun DefaultApi.fetchCouple(): Response<Couple> =
    couplesMineGet()
