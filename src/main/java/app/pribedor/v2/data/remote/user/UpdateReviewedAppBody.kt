/*
 * Runs one request through the service's makeRequestInternal and hands the URL, status code and
 * token-failure flag to the caller through callbacks. It then rethrows any captured exception, or
 * emits the user body, which must be non-null.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun FlowCollector<User>.updateReviewedAppBody(
    service: Service,
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<User>,
    uuid: String,
    onUpdateCurUrl: (String?) -> Unit,
    onUpdateCurResponseCode: (Int?) -> Unit,
    onUpdateEnsureTokenGetFailed: (Boolean) -> Unit) {
	
	val response = service.makeRequestInternal(
		requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, 0)
	
	// These callbacks run before any throw, so the catch handler sees this attempt's URL and code.
	onUpdateCurUrl(response.url)
	onUpdateCurResponseCode(response.statusCode)
	onUpdateEnsureTokenGetFailed(response.ensureTokenFailed)
	
	if (response.exception != null) {
		throw response.exception
	} else {
		if (response.res == null) {
			throw RuntimeException("body was null $uuid")
		}
		
		emit(response.res)
	}
}
