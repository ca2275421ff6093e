/*
 * Builds a cold flow that makes one email-addresses request and recovers from its failures. Each
 * invoke creates fresh holders for url, status code and token failure, plus a random trace id. The
 * same holders go to both the request body and the error handler, so the handler sees what the
 * request recorded before it threw.
 */
package app.pribedor.v2.data.remote.emailforwarding

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class EmailAddressesFlowBuilder(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<AssociatedEmailAddress>>,
) {

    /**
     * The scope parameter is unused, and since holders and trace id are created per call, separate
     * flows share no state.
     */
    suspend operator fun invoke(scope: CoroutineScope): Flow<List<AssociatedEmailAddress>> {
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val traceId = UUID.randomUUID().toString()
        val ensuredTokenFailed = Ref.BooleanRef()

        val body = EmailAddressesRequestFlowBody(
            service, requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token,
            requestFn, url, respCode, ensuredTokenFailed, traceId
        )

        val handler = EmailAddressesRequestErrorHandler(
            requestId, respCode, service, url, traceId, requiresAuth, ensuredTokenFailed
        )

        return flow { body.invoke(this) }
            .catch { e -> handler.invoke(this, e) }
    }
}
