/*
 * Wraps a user flow so that each collection passes through
 * UpdateNotificationSettingsFlowCollector, which reports every emitted user to the repository
 * before handing it on.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateNotificationSettingsFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository
) : Flow<User> by flow {
    /**
     * Each collect call builds a fresh wrapping collector around the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(
            UpdateNotificationSettingsFlowCollector(collector, repository)
        )
    }
}
