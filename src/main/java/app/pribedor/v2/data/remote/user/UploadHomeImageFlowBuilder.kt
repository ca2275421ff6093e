/*
 * Builds a cold flow that runs one upload request and sends any upstream failure to the error
 * handler. The Ref holders and trace id are created once per build call. The request step writes
 * url, status code and the token-failure flag into these holders, and the catch handler reads
 * them. Collecting the same flow twice therefore reuses and overwrites the holders.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import kotlin.jvm.internal.Ref
import java.util.UUID

internal class UploadHomeImageFlowBuilder(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String,
    private val requestFn: suspend DefaultApi.() -> Response<Success>,
) {

    fun build(): Flow<Success> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        // One trace id per built flow ties the analytics event, the body-null message and the
        // not-signed-in message together.
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        return flow {
            val flowCollector =
                UploadHomeImageRequestFlow(
                    service = service,
                    requestId = requestId,
                    requiresAuth = requiresAuth,
                    withAuth = withAuth,
                    forceZipRequest = forceZipRequest,
                    refreshTokens = refreshTokens,
                    token = token,
                    requestFn = requestFn,
                    url = url,
                    respCode = respCode,
                    ensuredTokenFailed = ensuredTokenFailed,
                    traceId = traceId,
                )
            flowCollector.collect(this)
        }
            .catch { cause ->
                UploadHomeImageErrorHandler(
                    requestId = requestId,
                    respCode = respCode,
                    service = service,
                    url = url,
                    traceId = traceId,
                    requiresAuth = requiresAuth,
                    ensuredTokenFailed = ensuredTokenFailed,
                ).emitFnInFlowScope(this, cause)
            }
    }
}
