/*
 * Builds a cold flow that fetches item categories and routes any failure to
 * FetchItemCategoriesCatch. The references and trace id are created once per build call, outside
 * the flow block. This means every collection of the same flow shares them, and the handler reads
 * whatever the latest request recorded. The request flow must write these values before it throws
 * for the handler's choices to work.
 */
package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import retrofit2.Response
import java.util.UUID

internal class FetchItemCategoriesFlowBuilder(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: suspend (DefaultApi) -> Response<List<UserItemCategory>>,
) {
    fun build(): Flow<List<UserItemCategory>> {
        // Shared between the request flow and the error handler
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        // One trace id per built flow ties the null-body error, the analytics event and the
        // sign-in error to the same call.
        val traceId = UUID.randomUUID().toString()
        val ensureTokenFailed = Ref.BooleanRef()

        // The catch operator only sees upstream errors from this block, so exceptions thrown by
        // the downstream collector are not passed to the handler.
        return flow {
            FetchItemCategoriesFlow(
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
                ensuredTokenFailed = ensureTokenFailed,
                traceId = traceId.toString()
            ).emitResults(this)
        }.catch { e -> // to catch errors
            FetchItemCategoriesCatch(
                requestId = requestId,
                respCode = respCode,
                service = service,
                url = url,
                traceId = traceId.toString(),
                requiresAuth = requiresAuth,
                ensuredTokenFailed = ensureTokenFailed
            ).handle(this, e)
        }
    }
}
