/*
 * Builds the cold Flow<User> that updates custom colors by giving a request step and an error
 * handler the same mutable holders for the url, the status code and the token failure flag, plus
 * one random trace id. The request step fills these holders before it throws. The catch stage then
 * hands any upstream exception to the handler, which may emit an offline User or rethrow.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class UpdateCustomColorsFlow(
    private val service: Service,
    private val requestId: String?,
    private val requiresAuth: Boolean,
    private val withAuth: Boolean,
    private val forceZipRequest: Boolean,
    private val refreshTokens: Boolean,
    private val token: String?,
    private val requestFn: Function2<*, *, *>,
) {
    /**
     * The holders and the trace id are created once per invoke call, so collecting the returned
     * flow twice shares them between both runs.
     */
    operator fun invoke(): Flow<User> {
        // Track state for error handling
        val url = Ref.ObjectRef<String?>()
        val respCode = Ref.ObjectRef<Int?>()
        val ensuredTokenFailed = Ref.BooleanRef()
        val traceId = UUID.randomUUID().toString()

        // Step 1: Create the request flow that executes the actual HTTP request
        val requestFlow =
            UpdateCustomColorsRequestFlow(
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

        // Step 2: Create the error handler that manages fallbacks and error tracking
        val errorHandler =
            UpdateCustomColorsErrorHandler(
                requestId = requestId,
                respCode = respCode,
                service = service,
                url = url,
                traceId = traceId,
                requiresAuth = requiresAuth,
                ensuredTokenFailed = ensuredTokenFailed,
            )

        // Step 3: Combine the request flow with error handling
        return flow {
            // catch only sees exceptions from this upstream block; an exception thrown by the
            // handler itself goes straight to the collector.
            requestFlow(this)
        }.catch { e ->
            errorHandler(this, e)
        }
    }
}
