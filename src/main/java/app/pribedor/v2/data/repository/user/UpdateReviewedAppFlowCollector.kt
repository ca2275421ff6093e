/*
 * Hands each emitted user to repository.emitUserChange first, then forwards the same value to the
 * wrapped collector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateReviewedAppFlowCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> by collector {
    override suspend fun emit(value: User) {
        // This runs before the downstream emit, so a failure here stops that value.
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
