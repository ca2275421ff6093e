/*
 * Casts each incoming value to User and forwards it to the wrapped collector after reporting it to
 * the repository.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateWorkHoursMapCollector<T>(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as User).apply {
            // The repository is notified first, so it has seen the user even if the downstream
            // emit throws.
            repository.emitUserChange(this)
            collector.emit(this)
        }
    }
}
