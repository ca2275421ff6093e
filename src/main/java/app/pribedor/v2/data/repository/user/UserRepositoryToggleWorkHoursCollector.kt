/*
 * Passes each user to the repository's emitUserChange and then forwards it downstream; if that
 * call throws, the user is not forwarded.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryToggleWorkHoursCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
