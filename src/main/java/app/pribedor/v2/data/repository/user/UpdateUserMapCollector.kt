/*
 * Casts each upstream value to User, hands it to repository.emitUserChange, then re-emits it
 * downstream.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateUserMapCollector<T>(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository,
) : FlowCollector<T> {
    /**
     * A value that is not a User fails the cast and throws before either step runs.
     */
    override suspend fun emit(value: T) {
        (value as User).apply {
            repository.emitUserChange(this)
            collector.emit(this)
        }
    }
}
