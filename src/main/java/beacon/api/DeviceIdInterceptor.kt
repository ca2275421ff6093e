/*
 * Adds the identity provider's device id as a header on every request that passes through the
 * chain.
 */
package beacon.api

import app.beacon.sdk.IdentityProvider
import okhttp3.Interceptor
import okhttp3.Response

class DeviceIdInterceptor(
    private val identityProvider: IdentityProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The id is read again for each request, and header() overwrites any existing value under
        // that name.
        val newRequest = originalRequest.newBuilder()
            .header("Beacon-Device-ID", identityProvider.deviceId)
            .build()

        return chain.proceed(newRequest)
    }

    companion object
}
