/*
 * Turns a flow of UserAuthToken into a flow of just the token strings, collecting the source again
 * for each collector and emitting one string per item.
 */
package app.pribedor.v2.data.remote.user

import app.pribedor.network.api.model.UserAuthToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SignInWithCodeTokenFlow(
    private val sourceFlow: Flow<UserAuthToken>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        sourceFlow.collect { userAuthToken ->
            collector.emit(userAuthToken.token)
        }
    }
}
