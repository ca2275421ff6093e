/*
 * Handles a failed user update. When a request id exists and either no status code came back or
 * the code was 502, it replays a stored offline response if one exists. Otherwise it logs an API
 * error and rethrows.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun FlowCollector<User>.updateReviewedAppCatch(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    uuid: String,
    curResponseCode: Int?,
    curUrl: String?,
    error: Throwable,
    ensureTokenGetFailed: Boolean,) {
	
	// Without a response or on a 502, fall back to a stored offline response
	if (requestId != null && (curResponseCode == null || curResponseCode == 502)) {
		// Only the first stored response is used. If there is none, the flow completes without
		// emitting or throwing.
		val raw = service.helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId)).firstOrNull()?.response
		
		if (raw != null) {
			val type = object : TypeToken<User>() {}.type
			
			val response: User = service.gson.fromJson(raw, type)
			
			emit(response)
		}
		
	} else {
		// A 404 on these paths is not reported as an API error
		val shouldAvoidErrorLogging = curResponseCode == 404 && (curUrl != null && listOf("/profile_image", "/image", "/date_planner").any { curUrl.contains(it, true) })
		
		// Skipping the log still leads to a rethrow below.
		if (!shouldAvoidErrorLogging) {
			service.helper.get().trackEvent(
				TrackEvent.Params(
					AnalyticEvent.API_ERROR,
					mapOf("trace" to uuid, "code" to curResponseCode, "url" to curUrl))).collect()
		}
		
		// An auth-required call whose token fetch failed becomes CUPNotSignedInException. For
		// example, requiresAuth true with ensureTokenGetFailed true throws it, and every other
		// combination rethrows the original error.
		if (!requiresAuth || !ensureTokenGetFailed) {
			throw error
			
		} else throw CUPNotSignedInException("failed to get token [$uuid] [$curUrl] [$curResponseCode] [$error]")
	}
}
