/*
 * Hands each emitted user to repository.emitUserChange first, then forwards it unchanged to the
 * wrapped collector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateNotificationSettingsFlowCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> by collector {
    override suspend fun emit(value: User) {
        // If this suspends or throws, the downstream collector does not receive the value.
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
