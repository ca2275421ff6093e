package app.pribedor.network.api.infrastructure

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services for [baseUrl] on the given client; bodies go through
 * [Serializer.moshi].
 */
class ApiClient(
    baseUrl: String,
    private val okHttpClientBuilder: OkHttpClient.Builder,
) {
    // Endpoint paths are relative, so the base URL must end with a slash to keep its last segment.
    private val rootUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(rootUrl)
            .client(okHttpClientBuilder.build())
            .addConverterFactory(MoshiConverterFactory.create(Serializer.moshi))
            .build()
    }

    fun <S> createService(serviceClass: Class<S>): S = retrofit.create(serviceClass)
}
