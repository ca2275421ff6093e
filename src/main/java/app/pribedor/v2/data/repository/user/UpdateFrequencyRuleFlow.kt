/*
 * Turns a Flow of User into a Flow of Unit by collecting upstream through
 * UpdateFrequencyRuleCollector, which reports each User to the repository.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateFrequencyRuleFlow(
    private val upstream: Flow<User>,
    private val repository: UserRepository
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UpdateFrequencyRuleCollector(collector, repository))
    }
}
