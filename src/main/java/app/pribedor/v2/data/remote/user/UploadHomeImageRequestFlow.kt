/*
 * Runs the upload request once per collection as a hand-written Flow. When the call returns, it
 * copies the url, status code and token-failure flag into shared Ref holders, so the builder's
 * catch handler can decide how to treat a failure. It then emits the body.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import kotlin.jvm.internal.Ref

internal class UploadHomeImageRequestFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend DefaultApi.() -> Response<Success>,
    private val url: Ref.ObjectRef<String?>,
    private val respCode: Ref.ObjectRef<Int?>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String,
) : Flow<Success> {

    override suspend fun collect(collector: FlowCollector<Success>) {
        with(collector) {
            val res =
                service.makeRequestInternal(
                    requestId = requestId,
                    requiresAuth = requiresAuth,
                    withAuth = withAuth,
                    forceZipRequest = forceZipRequest,
                    refreshTokens = refreshTokens,
                    token = token,
                    requestFn = requestFn,
                    0,
                ).also {
                    // Record the outcome so the error handler can inspect it
                    url.element = it.url
                    respCode.element = it.statusCode
                    ensuredTokenFailed.element = it.ensureTokenFailed
                    // An exception carried in the result is rethrown only after the holders are
                    // set, so a failed call still reports its code and url.
                    it.exception?.let { e -> throw e }
                }.res ?: throw RuntimeException("body was null ${traceId}")
            emit(res)
        }
    }
}
