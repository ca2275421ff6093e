/*
 * Reports each received User to the repository, then emits Unit downstream, so collectors learn
 * only that an update happened, not the User itself.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateFrequencyRuleCollector(
    private val collector: FlowCollector<Unit>,
    private val repository: UserRepository
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        repository.emitUserChange(value)
        collector.emit(Unit)
    }
}
