/*
 * Recovers from a failed sign-in flow. When a request id exists and no status code was recorded,
 * or the code was 502, it looks up the stored offline response for that id and emits it as a
 * UserAuthToken; if nothing is stored, the flow ends without a value. In every other case it
 * rethrows. The url, status code and token-failure flag are shared Ref cells that the request step
 * fills before the error arrives here.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

class SignInWithCodeCatch(
	private val requestId: String?,
	private val respCode: Ref.ObjectRef<Int?>,
	private val service: Service,
	private val url: Ref.ObjectRef<String?>,
	private val traceId: String,
	private val requiresAuth: Boolean,
	private val ensuredTokenFailed: Ref.BooleanRef
) : suspend (FlowCollector<UserAuthToken>, Throwable) -> Unit {

	override suspend fun invoke(collector: FlowCollector<UserAuthToken>, e: Throwable) {
		// verify what error and/or respcode we got
		// if there is no respcode (or a 502) we fall back to the offline api
		if (requestId != null && (respCode.element == null || respCode.element == 502)) {
			val offModel =
				(service.helper.get() as ServiceHelper).getOfflineResponseByRequest(
					GetOfflineResponseByRequest.Params(
						requestId
					)
				)
					.firstOrNull()
			if (offModel?.response != null) {
				collector.emit(
					service.gson.fromJson(
						offModel.response,
						UserAuthTokenTypeToken().type
					)
				)
			}
		} else {
			// we do not report known cases that we pass up ( 404 )
			val u = url.element
			// A case-insensitive match skips analytics, so a 404 on ".../Profile_Image" is
			// rethrown without an event, while a 404 elsewhere or a 500 on that url is tracked
			// first.
			if (respCode.element == 404 && u != null
				&& (u.contains("/profile_image", true)
						|| u.contains("/image", true)
						|| u.contains("/date_planner", true))
			) {
				rethrowFailure(e)
			} else {
				(service.helper.get() as ServiceHelper).trackEvent(
					TrackEvent.Params(
						AnalyticEvent.API_ERROR,
						mapOf<String, Any?>(
							"trace" to traceId,
							"code" to respCode.element,
							"url" to url.element
						)
					)
				).collect()
				rethrowFailure(e)
			}
		}
	}

	private fun rethrowFailure(e: Throwable): Nothing {
		// When auth was required and the token could not be ensured, the original error is
		// replaced by CUPNotSignedInException, which carries the trace, url, code and error.
		if (requiresAuth && ensuredTokenFailed.element) {
			throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
		} else {
			throw e
		}
	}
}
