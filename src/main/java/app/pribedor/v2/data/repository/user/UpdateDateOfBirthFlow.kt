/*
 * Collecting this Flow collects upstream through an UpdateDateOfBirthCollector, so every User is
 * reported to the repository before the caller receives it.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateDateOfBirthFlow(
    private val upstream: Flow<User>,
    private val repository: UserRepository
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        upstream.collect(UpdateDateOfBirthCollector(collector, repository))
    }
}
