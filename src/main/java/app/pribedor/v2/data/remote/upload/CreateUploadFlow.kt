/*
 * Builds a flow that performs one upload request and sends any failure to the error handler. Each
 * call to createFlow makes new shared references and a new trace id, which the body fills and the
 * handler reads, so both see the same URL, code and token state.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.Upload
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class CreateUploadFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<Upload>
) {
    fun createFlow(): Flow<Upload> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        // The references are made outside the flow block, so collecting this flow again reuses
        // them and the same trace id.
        return flow {
            CreateUploadFlowBody(
                service, requestId, requiresAuth, withAuth, forceZipRequest,
                refreshTokens, token, requestFn, url, respCode, ensuredTokenFailed, traceId
            ).apply { collectTo() }
        }.catch { e ->
            CreateUploadErrorHandler(
                requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed
            ).apply { handle(e) }
        }
    }
}
