/*
 * Hands each emitted user to repository.emitUserChange first, then forwards the same value to the
 * wrapped collector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateTimezoneFlowCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> by collector {
    override suspend fun emit(value: User) {
        // The repository is notified before downstream code receives the user.
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
