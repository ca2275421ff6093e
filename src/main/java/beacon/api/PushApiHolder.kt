/*
 * Builds a Retrofit PushApiService on top of an OkHttp client. The client's three interceptors are
 * added in the order device id, user agent, origin, and run on each request in that order. JSON
 * bodies are converted with kotlinx.serialization.
 */
package beacon.api

import app.beacon.sdk.IdentityProvider
import com.melvinia.beacon.internal.data.remote.api.PushApiService
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the push API client: every request carries the device id, the user agent and the
 * origin headers.
 */
object PushApiHolder {
    private const val BASE_URL = "https://beacon-v2.melvinia.net/api/"

    /**
     * ignoreUnknownKeys lets responses carry fields the body classes don't declare, without
     * failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun apiService(identityProvider: IdentityProvider): PushApiService {
        // Each call builds a new client and service, bound to the identityProvider passed that
        // time.
        val client = OkHttpClient.Builder()
            .addInterceptor(DeviceIdInterceptor(identityProvider))
            .addInterceptor(UserAgentInterceptor(identityProvider))
            .addInterceptor(BeaconOriginInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PushApiService::class.java)
    }
}
