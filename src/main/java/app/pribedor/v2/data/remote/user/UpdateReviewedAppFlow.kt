/*
 * Builds a Flow<User> in which the body helper makes the call and emits the user. The catch helper
 * turns failures into an offline fallback, an analytics event or a rethrow. Locals written through
 * the body's callbacks carry the URL, status code and token flag into the catch.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun Service.updateReviewedAppFlow(
    requestId: String?,
    requiresAuth: Boolean,
    withAuth: Boolean,
    forceZipRequest: Boolean,
    refreshTokens: Boolean,
    token: String,
    requestFn: suspend DefaultApi.() -> Response<User>): Flow<User> {
	
	var curResponseCode: Int? = null
	var curUrl: String? = null
	var ensureTokenGetFailed = false
	
	// The id is created once per built flow, so repeated collection shares one trace id.
	val uuid = UUID.randomUUID().toString()
	
	return flow {
		updateReviewedAppBody(this@updateReviewedAppFlow, requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token, requestFn, uuid, {
			curUrl = it
		}, {
			curResponseCode = it
		}, {
			ensureTokenGetFailed = it
		})
	}
		.catch { error ->
			updateReviewedAppCatch(this@updateReviewedAppFlow, requestId, requiresAuth, uuid, curResponseCode, curUrl, error, ensureTokenGetFailed)
		}
}
