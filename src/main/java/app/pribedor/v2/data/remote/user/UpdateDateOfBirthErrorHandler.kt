/*
 * Recovers from or reports a failed date-of-birth update inside the flow's catch step. When there
 * is a request id and either no status code or a 502, it emits a stored offline User if one exists
 * and stops. Otherwise it may record an API error event, then rethrows, turning a failed token
 * step into a not-signed-in error.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<User>.updateDateOfBirthErrorHandler(
	e: Throwable,
	service: Service,
	requestId: String?,
	respCode: Ref.ObjectRef<Int?>,
	url: Ref.ObjectRef<String?>,
	traceId: String,
	requiresAuth: Boolean,
	ensuredTokenFailed: Ref.BooleanRef,
) {
	// No response or a 502: fall back to a stored offline response, if there is one
	if (requestId != null && (respCode.element == null || respCode.element == 502)) {
		(service.helper.get() as ServiceHelper).run {
			// Uses only the first stored response for this request id, and an empty store gives
			// null.
			val response = getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
				.firstOrNull()
			if (response?.response != null) {
				emit(service.gson.fromJson(response.response, UserTypeToken().type))
			}
			// Returns here whether or not a stored response was found, so the error is not
			// rethrown and the flow completes, possibly with no value.
			return
		}
	}

	// 404s on image and date planner URLs are not tracked
	if (
		respCode.element != 404
		|| url.element?.let { url ->
			listOf("/profile_image", "/image", "/date_planner")
				.find { url.contains(it, true) }
		} == null
	) {
		(service.helper.get() as ServiceHelper).run {
			// Skipped only for a 404 whose URL contains one of the listed paths, ignoring case: a
			// 404 on a URL ending in /Profile_Image is not tracked, but a 500 there is.
			trackEvent(
				TrackEvent.Params(
					AnalyticEvent.API_ERROR, mapOf(
						"trace" to traceId,
						"code" to respCode.element,
						"url" to url.element,
					)
				)
			).collect()
		}
	}

	// Only a call that needs auth and whose token step failed is converted; every other failure is
	// rethrown unchanged below.
	if (requiresAuth && ensuredTokenFailed.element) {
		throw CUPNotSignedInException("failed to get token [$traceId] [${url.element}] [${respCode.element}] [$e]")
	}

	throw e
}
