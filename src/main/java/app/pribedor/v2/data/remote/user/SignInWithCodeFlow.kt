/*
 * Builds a cold sign-in flow whose request step and catch step share per-invocation state: fresh
 * Ref cells for url, status code and token-failure flag, plus a random trace id. The request step
 * writes these cells, and the catch step reads them to choose between offline fallback, untracked
 * rethrow or tracked rethrow.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.v2.data.remote.Service
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import retrofit2.Response

class SignInWithCodeFlow(
	private val service: Service,
	private val requestId: String?,
	private val requiresAuth: Boolean,
	private val withAuth: Boolean,
	private val forceZipRequest: Boolean,
	private val refreshTokens: Boolean,
	private val token: String?,
	private val requestFn: suspend (DefaultApi) -> Response<UserAuthToken>
) : suspend (CoroutineScope) -> Flow<UserAuthToken> {

	override suspend fun invoke(scope: CoroutineScope): Flow<UserAuthToken> {
		// The cells are created on each invoke, so separate flows never see each other's url, code
		// or token state.
		val url = Ref.ObjectRef<String?>()
		val respCode = Ref.ObjectRef<Int?>()
		val traceId = UUID.randomUUID().toString()
		val ensuredTokenFailed = Ref.BooleanRef()

		return flow(
			SignInWithCodeRequestFlow(
				service,
				requestId,
				requiresAuth,
				withAuth,
				forceZipRequest,
				refreshTokens,
				token,
				requestFn,
				url,
				respCode,
				ensuredTokenFailed,
				traceId
			)
		).catch(
			SignInWithCodeCatch(
				requestId,
				respCode,
				service,
				url,
				traceId,
				requiresAuth,
				ensuredTokenFailed
			)
		)
	}
}
