/*
 * Wraps a user flow so that each collection passes through UpdateTimezoneFlowCollector, which
 * reports every emitted user to the repository before handing it on.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateTimezoneFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository
) : Flow<User> by flow {
    /**
     * Each collect call wraps the caller's collector and collects the upstream flow with it.
     */
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(
            UpdateTimezoneFlowCollector(collector, repository)
        )
    }
}
