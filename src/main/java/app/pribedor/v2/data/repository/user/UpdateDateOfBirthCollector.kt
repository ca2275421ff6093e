/*
 * Passes each User to repository.emitUserChange first, then forwards the same User to the wrapped
 * collector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateDateOfBirthCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> {

    override suspend fun emit(value: User) {
        // Awaited before forwarding, so an exception here keeps the value from reaching
        // downstream.
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
