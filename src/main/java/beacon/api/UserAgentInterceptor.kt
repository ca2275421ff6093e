/*
 * Replaces the User-Agent of every request with one built from the provider's app id, a fixed
 * release string and device details.
 */
package beacon.api

import android.os.Build
import app.beacon.sdk.IdentityProvider
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val identityProvider: IdentityProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // For app id A, this yields "A Android/7.0.1 (M; X; Android R)", where M, X and R come
        // from Build and are read on each request.
        val newRequest = originalRequest.newBuilder()
            .header(
                "User-Agent",
                "${identityProvider.appId} Android/7.0.1 (${Build.MANUFACTURER}; ${Build.MODEL}; Android ${Build.VERSION.RELEASE})"
            )
            .build()

        return chain.proceed(newRequest)
    }

    companion object
}
