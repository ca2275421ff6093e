/*
 * Performs the same request-and-emit step as the body of AccountDeletionFlow.load, but as a
 * callable that takes a FlowCollector. It reports the url, status code and token-failure flag
 * through Ref holders instead of captured vars. The caller owns these refs and traceId, and can
 * read them after invoke returns or throws, for example in a catch handler.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Flow that Makes the Sign In Email Request and Emits its Response
 */
class SignInEmailRequest(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<Success>,
    private val url: Ref.ObjectRef<String>,
    private val respCode: Ref.ObjectRef<Int>,
    private val ensuredTokenFailed: Ref.BooleanRef,
    private val traceId: String
) {

    suspend operator fun invoke(flow: FlowCollector<Success>) {
        val result = service.makeRequestInternal(
            requestId,
            requiresAuth,
            withAuth,
            forceZipRequest,
            refreshTokens,
            token,
            requestFn,
            0,
        )
        val res = result.res
        val ohExcept = result.exception

        // The refs are written before any throw, so they hold this call's values even when invoke
        // fails.
        url.element = result.url
        respCode.element = result.statusCode
        ensuredTokenFailed.element = result.ensureTokenFailed

        ohExcept?.run {
            throw this
        }

        if (res == null) {
            throw RuntimeException("body was null $traceId")
        }

        // Emits at most one value per invoke.
        flow.emit(res)
    }

}
