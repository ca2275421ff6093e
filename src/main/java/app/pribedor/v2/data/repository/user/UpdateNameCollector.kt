/*
 * Sends each User to repository.emitUserChange and then emits the same User downstream; if the
 * first call throws, the second never runs.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateNameCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
