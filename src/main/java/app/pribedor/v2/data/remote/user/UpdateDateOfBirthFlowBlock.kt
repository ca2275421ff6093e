/*
 * Runs the date-of-birth request through the service starting at attempt 0, then emits the parsed
 * User or throws.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<User>.updateDateOfBirthFlowBlock(
	service: Service,
	requestId: String?,
	requiresAuth: Boolean,
	withAuth: Boolean,
	forceZipRequest: Boolean,
	refreshTokens: Boolean,
	token: String,
	requestFn: suspend (DefaultApi) -> Response<User>,
	url: Ref.ObjectRef<String?>,
	respCode: Ref.ObjectRef<Int?>,
	ensuredTokenFailed: Ref.BooleanRef,
	traceId: String
) {
	val res = service.makeRequestInternal<User>(
		requestId = requestId,
		requiresAuth = requiresAuth,
		withAuth = withAuth,
		forceZipRequest = forceZipRequest,
		refreshTokens = refreshTokens,
		token = token,
		requestFn = requestFn,
		attempt = 0
	)
	// These are written before any throw so the catch handler can read this attempt's url, status
	// code and token result.
	url.element = res.url
	respCode.element = res.statusCode
	ensuredTokenFailed.element = res.ensureTokenFailed
	// An exception carried in the result takes precedence over any body.
	res.exception?.let { e -> throw e }

	// A result with no body still fails, and the trace id goes into the message.
	emit(res.res ?: throw RuntimeException("body was null $traceId"))
}
