/*
 * Builds a flow that asks the API to send a sign-in email to the given address, with no request
 * id, authentication, token or token refresh.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.DefaultApi
import app.pribedor.v2.data.remote.Service

@Suppress("ObjectLiteralToLambda")
internal suspend fun Service.requestSignInEmail(
    email: String
) = performRequestAsFlow(
    requestId = null,
    requiresAuth = false,
    withAuth = false,
    forceZipRequest = false,
    refreshTokens = false,
    token = null,
    requestFn = { api: DefaultApi ->
        api.usersRequestLoginGet(email)
    }
)
