/*
 * Supplies credentials for OkHttp when a response is an authentication challenge. It counts how
 * many responses the call has already produced and fetches a fresh access token synchronously. It
 * returns the failed request with a new Bearer header, or throws to stop retrying. Synchronized,
 * so concurrent challenges on this singleton run one at a time.
 */
package app.pribedor.network

import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
class CUPAccessTokenAuthenticator @Inject constructor(
    private val getAccessToken: GetAccessToken
) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request {
        val ourResponse = response.networkResponse
        val retryCount = retryCount(response)
        // The count includes the current response, so a third challenged response gives 3 and
        // throws; at most two retries are sent.
        if (retryCount >= RETRY_ATTEMPTS) {
            throw RuntimeException("Max retry attempts reached: $retryCount, request: $ourResponse")
        }

        // The header that was just rejected, compared with the new one below.
        val requestAuthHeaderValue = ourResponse?.request?.header("Authorization")

        // Blocks the OkHttp thread until the suspend call returns.
        val token = runBlocking {
            getAccessToken(GetAccessToken.Params(true))
        }

        val authorizationHeaderValue = getAuthorizationHeaderValue(token)

        // Resending a token that was already refused would loop, so the call fails with
        // IOException instead.
        if (authorizationHeaderValue.isNullOrBlank() ||
            authorizationHeaderValue == requestAuthHeaderValue
        ) {
            throw IOException("Failed to retrieve a new token: $authorizationHeaderValue, requestAuthHeaderValue: $requestAuthHeaderValue")
        }

        // Keeps the original method, URL and body, replacing only Authorization.
        return response.request.newBuilder()
            .header("Authorization", authorizationHeaderValue)
            .build()
    }

    /**
     * A null token yields null, which the blank check rejects.
     */
    private fun getAuthorizationHeaderValue(token: String?) = token?.let { "Bearer $it" }

    private fun retryCount(response: Response?): Int {
        var ourResponse = response
        var result = 1
        // Follows priorResponse links back to the first response, adding one for each earlier
        // response.
        while ((ourResponse?.priorResponse.also { ourResponse = it }) != null) {
            result++
        }
        return result
    }

    companion object {
        private const val RETRY_ATTEMPTS = 3
    }
}
