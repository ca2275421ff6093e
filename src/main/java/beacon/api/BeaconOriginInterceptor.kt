/*
 * Stamps every outgoing request with fixed origin and release headers, then passes it down the
 * chain.
 */
package beacon.api

import okhttp3.Interceptor
import okhttp3.Response

class BeaconOriginInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any value already set under the same name.
        val newRequest = originalRequest.newBuilder()
            .header("Melvinia-Origin", "Beacon-Android")
            .header("Melvinia-Release", "7.0.1")
            .build()

        return chain.proceed(newRequest)
    }

    companion object
}
