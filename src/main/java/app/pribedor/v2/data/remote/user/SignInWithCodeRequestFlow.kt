/*
 * Runs the request step of the sign-in flow by delegating the call to the service and copying the
 * outcome into the Ref cells shared with the catch step.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import retrofit2.Response

/**
 * Performs the sign-in request, records url, status code and token state, and emits the body.
 */
class SignInWithCodeRequestFlow(
	private val service: Service,
	private val requestId: String?,
	private val requiresAuth: Boolean,
	private val withAuth: Boolean,
	private val forceZipRequest: Boolean,
	private val refreshTokens: Boolean,
	private val token: String?,
	private val requestFn: suspend (DefaultApi) -> Response<UserAuthToken>,
	private val url: Ref.ObjectRef<String?>,
	private val respCode: Ref.ObjectRef<Int?>,
	private val ensuredTokenFailed: Ref.BooleanRef,
	private val traceId: String,
) : suspend (FlowCollector<UserAuthToken>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<UserAuthToken>) {
		val result = service.makeRequestInternal(
			requestId,
			requiresAuth,
			withAuth,
			forceZipRequest,
			refreshTokens,
			token,
			requestFn,
			0
		)

		// The cells are written before any throw, so the catch step can read the url, status code
		// and token state even when the request failed.
		this@SignInWithCodeRequestFlow.url.element = result.url
		this@SignInWithCodeRequestFlow.respCode.element = result.statusCode
		this@SignInWithCodeRequestFlow.ensuredTokenFailed.element = result.ensureTokenFailed
		if (result.exception != null) {
			throw result.exception
		}

		val res = result.res
		// A call that succeeds with no body counts as a failure. It raises an error tagged with
		// the trace id, which then goes through the same catch handling.
		if (res != null) {
			collector.emit(res)
		} else {
			throw RuntimeException("body was null $traceId")
		}
	}
}
