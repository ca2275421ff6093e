/*
 * Each collect call collects upstream again through a new UpdateNameCollector, so every User is
 * reported to the repository before being passed on.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateNameFlow(
    private val upstream: Flow<User>,
    private val repository: UserRepository
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(UpdateNameCollector(collector, repository))
    }
}
