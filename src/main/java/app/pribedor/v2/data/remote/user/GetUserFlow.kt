/*
 * Builds a cold flow that loads the current user. Each collection runs the request step, and any
 * exception goes to GetUserErrorHandler, which may emit a cached user in place of failing.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class GetUserFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: Any,
) {
    operator fun invoke(): Flow<User> {
        // The state and trace id are created once per invoke call, not once per collection, and
        // are shared by the request step and the handler. Collecting the returned flow twice
        // reuses them.
        val state = RequestState()
        val traceId = UUID.randomUUID().toString()
        val errorHandler = GetUserErrorHandler(
            requestId = requestId,
            state = state,
            service = service,
            traceId = traceId,
            requiresAuth = requiresAuth,
        )

        return flow {
            GetUserRequestFlow(
                service = service,
                requestId = requestId,
                requiresAuth = requiresAuth,
                withAuth = withAuth,
                forceZipRequest = forceZipRequest,
                refreshTokens = refreshTokens,
                token = token,
                requestFn = requestFn,
            ).run {
                invoke(state = state, traceId = traceId)
            }
        }.catch { e ->
            errorHandler.run {
                invoke(e = e)
            }
        }
    }
}
