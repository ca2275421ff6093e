/*
 * Reports each User to the repository, then forwards it unchanged to the wrapped collector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateNotificationSettingsCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        // Awaited first, so the repository call returns before the downstream emission starts.
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
