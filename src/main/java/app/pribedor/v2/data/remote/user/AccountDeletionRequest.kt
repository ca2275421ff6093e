/*
 * Wraps a reason and extra info in a UserDeletionRequest and posts it through DefaultApi; invoke
 * has the DefaultApi-to-Response<Success> shape that AccountDeletionFlow takes as requestFn.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserDeletionRequest
import retrofit2.Response

/**
 * Request to Delete the User's Account
 */
internal class AccountDeletionRequest(
    private val reason: String,
    private val extraInfo: String,
) {

    suspend operator fun invoke(api: DefaultApi): Response<Success> {
        val request = UserDeletionRequest(reason, extraInfo)
        return api.userDeletionsAPPCreatePost(request)
    }

}
