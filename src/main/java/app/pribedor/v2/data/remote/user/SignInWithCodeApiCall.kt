package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.network.api.model.VerifyCodeRequest
import retrofit2.Response

/**
 * The function passed as `requestFn`.
 * Captures the verification code and email from the outer function parameters.
 */
private class SignInWithCodeApiCall(
	private val code: String,
	private val emailAddress: String
) : suspend (DefaultApi) -> Response<UserAuthToken> {

	/**
	 * The raw Response is returned so the service can read the status code as well as the body.
	 */
	override suspend fun invoke(api: DefaultApi): Response<UserAuthToken> {
		return api.v2UsersSignInPost(
			VerifyCodeRequest(
				code,
				emailAddress
			)
		)
	}
}
