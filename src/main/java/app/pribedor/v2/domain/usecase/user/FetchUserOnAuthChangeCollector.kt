/*
 * Handles each auth-state value, and every branch ends by emitting one Unit downstream. When auth
 * is initialized and there is a Firebase user or a valid access token, it first loads the user and
 * then calls GetAccessToken with true.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.model.app.AppFirebaseUser
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FetchUserOnAuthChangeCollector(
    private val downstream: FlowCollector<Unit>,
    private val change: FetchUserOnAuthChange,
) : FlowCollector<AppFirebaseUser> {

    override suspend fun emit(value: AppFirebaseUser) {
        when {
            !value.authInitialized -> downstream.emit(Unit)

            // a firebase user or a valid access token is needed to fetch the user
            value.firebaseUser != null || value.hasValidAccessToken -> {
                val flow = change.userRepository.getUser()
                // Runs the flow to completion and discards its values before the token call.
                flow.collect()

                change.getAccessToken(GetAccessToken.Params(true))

                downstream.emit(Unit)
            }

            else -> downstream.emit(Unit)
        }
    }
}
