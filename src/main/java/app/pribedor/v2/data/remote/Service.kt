/*
 * Wraps DefaultApi calls with auth and tracing headers, token refresh with retry, mapping of error
 * statuses to exceptions, analytics and an offline response cache. performRequestAsFlow returns a
 * cold flow. When it is collected, the flow calls makeRequestInternal, which builds a fresh
 * DefaultApi through getDefaultApi, runs the caller's lambda and retries 401/403 responses. Other
 * failures come back as a RequestResult that carries an exception. Successful bodies are stored as
 * JSON under requestId and are replayed when a later call with that id fails with no status or
 * with a 502. Every collaborator comes from ServiceHelper, which is resolved lazily on each use.
 */
package app.pribedor.v2.data.remote

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.GzipRequestInterceptor
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.infrastructure.ApiClient
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest

import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

import dagger.Lazy

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

import retrofit2.Response

import timber.log.Timber

const val MaxAttempts = 3

/**
 * Nothing is resolved from the helper at construction time; each helper.get() happens during a
 * request.
 */
abstract class Service(val helper: Lazy<ServiceHelper>) {

    /**
     * Snake-case field names and ISO strings for OffsetDateTime keep the cached JSON written by
     * makeRequestInternal readable by the fallback in performRequestAsFlow.
     */
    var gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setPrettyPrinting()
        .registerTypeAdapter(OffsetDateTime::class.java, JsonSerializer<OffsetDateTime> { src, _, _ ->
            JsonPrimitive(src.toString())
        })
        .registerTypeAdapter(OffsetDateTime::class.java, JsonDeserializer { json, _, _ ->
            OffsetDateTime.parse(json.asJsonPrimitive.asString)
        }).create()

    /**
     * T is reified so the offline fallback can build a TypeToken for it. Without requestId there
     * is no caching and no fallback. The token argument overrides the stored token for both the
     * wait and the Authorization header.
     */
    suspend inline fun <reified T> performRequestAsFlow(
        requestId: String? = null,
        requiresAuth: Boolean = true,
        withAuth: Boolean = true,
        forceZipRequest: Boolean = false,
        refreshTokens: Boolean = true,
        token: String? = null,
        noinline requestFn: suspend DefaultApi.() -> Response<T>,
    ): Flow<T> {
        return withContext(Dispatchers.IO) {
            var url: String? = null
            var respCode: Int? = null
            var ensuredTokenFailed = false
            val traceId = UUID.randomUUID().toString()
            // Building this flow does no network work: the request runs each time the flow is
            // collected, in the collector's context, and the captured vars are filled in for the
            // catch block.
            val res = flow {
                val out = makeRequestInternal(
                    requestId,
                    requiresAuth,
                    withAuth,
                    forceZipRequest,
                    refreshTokens,
                    token,
                    requestFn,
                    0
                )
                url = out.url
                respCode = out.statusCode
                ensuredTokenFailed = out.ensureTokenFailed
                // An exception thrown by makeRequestInternal itself, such as an I/O error or a
                // null body, skips these assignments, so respCode stays null in catch.
                if (out.exception != null) throw out.exception as Throwable
                emit(out.res ?: throw RuntimeException("body was null $traceId"))
            }.catch {
                // The cache is tried only for requestId calls that got no status or got a 502. If
                // nothing is cached, the flow completes without emitting and without an error.
                if (requestId != null && (respCode == null || respCode == 502)) {
                    val or = helper.get().getOfflineResponseByRequest.invoke(
                        GetOfflineResponseByRequest.Params(
                            requestId
                        )
                    ).firstOrNull()
                    if (or?.response != null) emit(
                        gson.fromJson(
                            or.response,
                            object : TypeToken<T>() {}.type
                        )
                    )
                } else {
                    // A 404 is not reported when the URL contains one of these fragments, ignoring
                    // case; for example ".../User/PROFILE_IMAGE/1" matches.
                    val isResponseNotFound =
                        respCode == 404 && (listOfNotNull(
                            "/profile_image",
                            "/image",
                            "/date_planner"
                        ).any { url?.contains(it, ignoreCase = true) == true })
                    if (!isResponseNotFound) {
                        // This traceId is generated here and differs from the one
                        // makeRequestInternal sends in the TRACE-ID header.
                        helper.get().trackEvent.invoke(
                            TrackEvent.Params(
                                AnalyticEvent.API_ERROR,
                                mapOf("trace" to traceId, "code" to respCode, "url" to url)
                            )
                        ).collect()
                    }
                    // ensuredTokenFailed reflects the last attempt made. A failed token wait on an
                    // auth call turns any error into CUPNotSignedInException; otherwise the
                    // original NotFoundException, BadGatewayException or other error is rethrown.
                    if (requiresAuth && ensuredTokenFailed) {
                        throw CUPNotSignedInException("failed to get token [$traceId] [$url] [$respCode] [$it]")
                    } else {
                        throw it
                    }
                }
            }
            return@withContext res
        }
    }


    /**
     * Runs one attempt and recurses on 401/403. Other error statuses are returned as a
     * RequestResult with an exception rather than thrown, but exceptions from requestFn propagate.
     */
    suspend fun <T> makeRequestInternal(
        requestId: String? = null,
        requiresAuth: Boolean = true,
        withAuth: Boolean = true,
        forceZipRequest: Boolean = false,
        refreshTokens: Boolean = true,
        token: String? = null,
        requestFn: suspend DefaultApi.() -> Response<T>,
        attempt: Int,
    ): RequestResult<T> {
        val traceId = UUID.randomUUID().toString()
        // A failed token wait is only recorded; the request is still sent.
        val ensuredTokenFailed = requiresAuth && !ensureToken(token)
        if (ensuredTokenFailed) {
            Timber.d("failed to get token for trace id $traceId")
        }
        val api = getDefaultApi(forceZipRequest, traceId, withAuth, refreshTokens, token)
        val r = requestFn.invoke(api)
        // The URL is read from the OkHttp request actually sent, so it includes query parameters.
        val req = r.raw().request
        val url = req.url.toUrl().toString()

        if (!r.isSuccessful) {
            when (r.code()) {
                403, 401 -> {
                    Timber.tag("Service").i("got ${r.code()} on attempt $attempt")
                    // attempt starts at 0, so attempts 0, 1 and 2 retry, and the fourth 401/403
                    // response, at attempt 3, ends with an error.
                    if (attempt >= 3) return RequestResult(
                        null, url, r.code(), ensuredTokenFailed, RuntimeException(
                            "failed to make request after $attempt attempts"
                        )
                    )
                    // The refreshed token is not passed on; the retry's getDefaultApi reads it
                    // again. When an explicit token was given, that token is still sent.
                    if (refreshTokens) helper.get().getAccessToken(
                        GetAccessToken.Params(
                            refreshIfRequired = false,
                            forceRefresh = true
                        )
                    )
                    delay(500)
                    // try again
                    return makeRequestInternal(
                        requestId,
                        requiresAuth,
                        withAuth,
                        forceZipRequest,
                        refreshTokens,
                        token,
                        requestFn,
                        attempt = attempt + 1,
                    )
                }

                404 -> return RequestResult<T>(
                    null,
                    url,
                    r.code(),
                    ensuredTokenFailed,
                    NotFoundException(traceId)
                )

                502 -> return RequestResult<T>(
                    null,
                    url,
                    r.code(),
                    ensuredTokenFailed,
                    BadGatewayException(traceId)
                )

                else -> return RequestResult<T>(
                    null,
                    url,
                    r.code(),
                    ensuredTokenFailed,
                    RuntimeException("response body was null [$traceId] [${req.method} ${req.url}]")
                )
            }
        }
        // A successful response with no body throws here instead of returning a RequestResult.
        val body = r.body() ?: throw IllegalStateException("Required value was null.")
        // The server may hand back a new access token in this header; empty values are ignored.
        val str = r.headers()[responseHeaderAccessToken]
        if (!str.isNullOrEmpty()) helper.get().saveAccessToken(str)
        // The body is stored with the same gson used by the fallback; collect() is what runs the
        // upsert.
        if (requestId != null) helper.get().upsertOfflineRequest.invoke(
            UpsertOfflineRequest.Params(
                requestId,
                gson.toJson(body@ body)
            )
        ).collect()
        return RequestResult(body, url, r.code(), ensuredTokenFailed, null)
    }

    /**
     * Each call builds a new client from the shared OkHttpClient's builder. Failures fetching the
     * instance id, installation id or locales are logged, and the matching header is left out.
     */
    suspend fun getDefaultApi(
        forceZipRequest: Boolean = false,
        traceId: String,
        withAuth: Boolean,
        refreshTokens: Boolean,
        token: String?
    ): DefaultApi {
        val appInstanceId = try {
            helper.get().firebaseAnalytics.appInstanceId.await()
        } catch (e: Throwable) {
            Timber.tag("Service").e(e); null
        }
        val installationId = try {
            FirebaseInstallations.getInstance().id.await()
        } catch (e: Throwable) {
            Timber.tag("Service").e(e); null
        }
        val locales = try {
            helper.get().getLocales(Unit)
        } catch (e: Throwable) {
            Timber.tag("Service").e(e); null
        }
        // An explicit token wins. Otherwise the stored token is used when withAuth is set, with
        // forceRefresh following refreshTokens. Without either, no Authorization header is sent.
        val tk = token ?: if (withAuth) {
            helper.get().getAccessToken(
                GetAccessToken.Params(
                    refreshIfRequired = false,
                    forceRefresh = refreshTokens
                )
            )
        } else null
        val httpClient = helper.get().okHttpClient.newBuilder().apply {
            // As a network interceptor it runs for each network request, so follow-ups made inside
            // OkHttp get the headers too.
            addNetworkInterceptor {
                val nav = it.request()
                val req =
                    nav.newBuilder().addHeader("TRACE-ID", traceId)
                        .addHeader(
                            "X-APP-VERSION",
                            "609"
                        ).addHeader(
                            "X-APP-SEMANTIC-VERSION",
                            "2.6.4".replace("-staging", "")
                        ).apply {
                            if (appInstanceId != null) addHeader(
                                "X-APP-INSTANCE-ID",
                                appInstanceId
                            )
                            if (installationId != null) addHeader(
                                "X-DEVICE-EXT-ID",
                                installationId
                            )
                        }
                tk?.let { t -> req.addHeader("Authorization", "Bearer $t") }
                locales?.supportedLocale?.let { req.addHeader("Accept-Language", it) }
                it.proceed(req.build())
            }
            if (forceZipRequest) {
                // As an application interceptor it runs before the network interceptor above.
                addInterceptor(GzipRequestInterceptor())
            }
        }


        // The system property, when set, replaces the default base URL.
        return ApiClient(
            System.getProperty(baseUrlProperty) ?: defaultBaseUrl,
            httpClient,
        ).createService(DefaultApi::class.java)
    }

    // Polls for an access token up to 16 times, 200 ms apart, before a final check.
    suspend fun ensureToken(token: String?): Boolean {
        // An explicit token skips the wait entirely. Otherwise the worst case is 16 × 200 ms = 3.2
        // s plus one final read.
        if (token != null) return true
        for (i in 0..15) {
            val tk = getToken()
            if (!tk.isNullOrEmpty()) return true
            delay(200)
        }
        return !getToken().isNullOrEmpty()
    }

    /**
     * This is a plain read of the stored token with no refresh forced.
     */
    suspend fun getToken() = helper.get().getAccessToken(
        GetAccessToken.Params(
            refreshIfRequired = false,
            forceRefresh = false
        )
    )

    companion object {
        // Name of the response header from which a new access token is saved.
        private const val responseHeaderAccessToken = "Access-Token"

        /** System property that points the app at another backend, e.g. a stand-in on 127.0.0.1. */
        const val baseUrlProperty = "pribedor.api.baseUrl"
        const val defaultBaseUrl = "https://api.service.example/api"
    }
}
