/*
 * Wraps one API call in a cold flow that emits the response body once or fails.
 * makeRequestInternal runs the call, and its url, status code and token outcome are copied into
 * locals that the catch block reads. If a failure has no status code or a 502, a stored offline
 * response for requestId is parsed with gson and emitted instead. Otherwise the error is reported
 * to analytics and rethrown. It becomes CUPNotSignedInException when auth was required and getting
 * the token failed.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.offline.GetOfflineResponseByRequest
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal inline fun <reified T : Any> Service.wishlistItemsFlow(
	requestId: String?,
	requiresAuth: Boolean,
	withAuth: Boolean,
	forceZipRequest: Boolean,
	refresh: Boolean,
	token: String?,
	noinline request: suspend DefaultApi.() -> Response<T>,
): Flow<T> {
	// These are shared by the flow body and catch, and are set only after makeRequestInternal
	// returns. If it throws, they keep their earlier values, so on a first collection respCode
	// stays null and the offline fallback applies.
	var url: String? = null
	var respCode: Int? = null
	var ensureTokenFailed: Boolean = false

	// One trace id is made per call of this function and shared by every error message and
	// analytics event.
	val uuid = UUID.randomUUID().toString()
	return flow {
		makeRequestInternal(
			requestId,
			requiresAuth,
			withAuth,
			forceZipRequest,
			refresh,
			token,
			request,
			0,
		).let {
			url = it.url
			respCode = it.statusCode
			ensureTokenFailed = it.ensureTokenFailed
			if (it.exception != null) {
				throw it.exception
			} else {
				// A successful call with a null body still counts as a failure and goes through
				// catch.
				emit(it.res ?: throw RuntimeException("body was null $uuid"))
			}
		}
	}.catch { e ->
		// No response or a bad gateway: fall back to the stored offline response, if any
		if (requestId != null && (respCode == null || respCode == 502)) {
			helper.get().getOfflineResponseByRequest(GetOfflineResponseByRequest.Params(requestId))
				.firstOrNull()?.response?.let { text ->
					emit(gson.fromJson(text, object : TypeToken<T>() {}.type))
				}
		} else {
			// Missing images are expected and not reported as API errors
			val isUnknownImage =
				respCode == 404 && listOf("/profile_image", "/image", "/date_planner").any {
					url?.contains(it, true) ?: false
				}
			if (!isUnknownImage) {
				helper.get().trackEvent(
					TrackEvent.Params(
						AnalyticEvent.API_ERROR,
						mapOf(
							"trace" to uuid,
							"code" to respCode,
							"url" to url,
						),
					),
				).collect()
			}
			if (requiresAuth && ensureTokenFailed) {
				throw CUPNotSignedInException("failed to get token [$uuid] [$url] [$respCode] [$e]")
			} else {
				throw e
			}
		}
	}
}
