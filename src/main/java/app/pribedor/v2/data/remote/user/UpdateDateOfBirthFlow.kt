/*
 * Builds the cold flow for a date-of-birth update. The block makes the request and writes the url,
 * status code and token outcome into shared refs, and the catch handler reads those refs to choose
 * between the offline fallback and rethrowing.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

internal fun updateDateOfBirthFlow(
	service: Service,
	requestId: String?,
	requiresAuth: Boolean,
	withAuth: Boolean,
	forceZipRequest: Boolean,
	refreshTokens: Boolean,
	token: String,
	requestFn: suspend (DefaultApi) -> Response<User>,
): Flow<User> {
	// These refs and the trace id are created once per call to this function, not per collection,
	// so collecting the returned flow again reuses and overwrites them.
	val url = Ref.ObjectRef<String?>()
	val respCode = Ref.ObjectRef<Int?>()
	// One trace id ties the body-was-null message and the analytics event to this call.
	val traceId = UUID.randomUUID().toString()
	val ensuredTokenFailed = Ref.BooleanRef()

	return flow {
		updateDateOfBirthFlowBlock(
			service, requestId, requiresAuth, withAuth, forceZipRequest, refreshTokens, token,
			requestFn, url, respCode, ensuredTokenFailed, traceId
		)
	}.catch { e ->
		updateDateOfBirthErrorHandler(
			e, service, requestId, respCode, url, traceId, requiresAuth, ensuredTokenFailed
		)
	}
}
