package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

import java.util.UUID

/**
 * Verifies [emailAddress] with the given [code].
 *
 * When the request fails without a status code or with a 502 and [requestId] is set,
 * the stored offline response for [requestId] is emitted instead, if there is one.
 * Other failures are tracked as [AnalyticEvent.API_ERROR] (except 404s on image and
 * date planner urls) and rethrown, or turned into a [CUPNotSignedInException] when
 * [requiresAuth] is set and the token could not be ensured.
 *
 * @return [Flow] of the [AssociatedEmailAddress] list returned by the api.
 */
suspend fun Service.verifyEmailAddress(
    code: String,
    emailAddress: String,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String?,
): Flow<List<AssociatedEmailAddress>> = coroutineScope {
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed = false
    // One id links the null-body error, the API_ERROR event and the not-signed-in message for this
    // call.
    val traceId = UUID.randomUUID().toString()
    flow {
        val request = makeRequestInternal<List<AssociatedEmailAddress>>(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            {
                verifyEmailAddressRequest(
                    api = this,
                    code = code,
                    emailAddress = emailAddress,
                )
            },
            0,
        )
        url = request.url
        respCode = request.statusCode
        ensuredTokenFailed = request.ensureTokenFailed
        // A request exception is rethrown so catch handles it. A null body with no exception also
        // fails, carrying the trace id.
        val res = request.exception?.let {
            throw it
        } ?: request.res ?: throw RuntimeException("body was null $traceId")
        emit(res)
    }.catch { e ->
        if (requestId != null && (
                respCode == null || // no status code received
                    respCode == 502 // gateway error
                )
        ) {
            // If nothing is stored for requestId, the flow completes without emitting and without
            // error.
            val response = helper.get().getOfflineResponseByRequest(
                GetOfflineResponseByRequest.Params(requestId),
            ).firstOrNull()

            if (response?.response != null) {
                emit(
                    gson.fromJson(
                        /* json = */
                        response.response,
                        /* typeOfT = */
                        VerifyEmailAddressTypeToken().type,
                    ),
                )
            }
        } else {
            // Matching 404s skip tracking only; they are still rethrown below.
            val ignoreFourOhFour = listOf(
                "/profile_image",
                "/image",
                "/date_planner",
            ).any { url?.contains(it, ignoreCase = true) == true } &&
                respCode == 404

            if (!ignoreFourOhFour) {
                helper.get().trackEvent(
                    TrackEvent.Params(
                        AnalyticEvent.API_ERROR,
                        mapOf(
                            "trace" to traceId,
                            "code" to respCode,
                            "url" to url,
                        ),
                    ),
                ).collect()
            }
            // The original error is kept unless auth was required and ensuring the token failed.
            if (!requiresAuth || !ensuredTokenFailed) {
                throw e
            }

            throw CUPNotSignedInException(
                "failed to get token [$traceId] [$url] [$respCode] [$e]",
            )
        }
    }
}
