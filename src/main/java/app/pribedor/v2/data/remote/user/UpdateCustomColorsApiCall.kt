/*
 * Holds the user's own color, the partner color and the shared color, and sends them as an
 * UpdateUserColorsRequest to usersMineColorsPut once a DefaultApi is supplied.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UpdateUserColorsRequest
import app.pribedor.network.api.model.User
import retrofit2.Response

/**
 * API call wrapper for the Retrofit DefaultApi.
 */
internal class UpdateCustomColorsApiCall(
    private val myColor: String,
    private val partnerColor: String,
    private val sharedColor: String,
) {
    /**
     * Returns the raw Retrofit Response, so status and body checks are left to the caller.
     */
    suspend operator fun invoke(api: DefaultApi): Response<User> =
        api.usersMineColorsPut(
            UpdateUserColorsRequest(
                myColor,
                partnerColor,
                sharedColor,
            ),
        )
}
