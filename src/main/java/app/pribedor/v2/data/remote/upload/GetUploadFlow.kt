/*
 * Runs one upload request as a flow and emits its body. The request's url, status code and
 * token-refresh result go into locals that the catch block reads. If there is a request id and no
 * status code or a 502, a saved offline response is emitted instead. Other errors are sent to
 * analytics and rethrown.
 */
package app.pribedor.v2.data.remote.upload

import app.pribedor.network.CUPNotSignedInException
import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.Upload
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

fun Service.getUploadFlow(
	requestId: String?,
	requiresAuth: Boolean,
	withAuth: Boolean,
	forceZipRequest: Boolean,
	refreshTokens: Boolean,
	token: String?,
	requestFn: suspend DefaultApi.() -> Response<Upload>
): Flow<Upload> {
	// Declared outside flow so catch can read the values recorded before the throw.
	var errorUrl: String? = null
	var errorCode: Int? = null
	val errorTrace = UUID.randomUUID().toString()
	var failed = false
	return flow {
		val result = makeRequestInternal(
			requestId,
			requiresAuth,
			withAuth,
			forceZipRequest,
			refreshTokens,
			token,
			requestFn,
			0
		)
		errorUrl = result.url
		errorCode = result.statusCode
		failed = result.ensureTokenFailed

		// Thrown only after url, code and token status are saved above.
		result.exception?.let { throw it }
		emit(result.res ?: throw RuntimeException("body was null $errorTrace"))
	}
		.catch { e ->
			// Check if error is offline
			if (requestId != null && (errorCode == null || errorCode == 502)) {
				// get offline response by request
				val getOfflineResponseByRequest = this@getUploadFlow.helper.get().getOfflineResponseByRequest

				val params = GetOfflineResponseByRequest.Params(requestId)

				// Uses only the first stored response; if it has none, the flow just completes, so
				// on this path the error is never tracked or rethrown.
				val offlineResponse = getOfflineResponseByRequest(params).firstOrNull()
				if (offlineResponse?.response != null) {
					emit(gson.fromJson(offlineResponse.response, object : TypeToken<Upload>() {}.type))
				}
				return@catch
			}
			// 404s on these paths are expected and not reported
			val should404bypass =
				errorUrl?.run {
					// A 404 on a URL containing /image, for example, skips tracking but is still
					// rethrown.
					errorCode == 404
						&& listOf("/profile_image", "/image", "/date_planner").any { path -> this.contains(path, true) }
				} ?: false
			if (!should404bypass) {
				helper.get().trackEvent(
					TrackEvent.Params(
						AnalyticEvent.API_ERROR,
						mapOf(
							"trace" to errorTrace,
							"code" to errorCode,
							"url" to errorUrl
						)
					)
				).collect()
			}
			// A token-refresh failure on an auth-required call becomes a not-signed-in error
			// instead of the original one.
			if (requiresAuth && failed) {
				throw CUPNotSignedInException("failed to get token [$errorTrace] [$errorUrl] [$errorCode] [$e]")
			} else {
				throw e
			}
		}
}
