/*
 * Like the work-hours collector, it hands each user to emitUserChange first and passes it to the
 * downstream collector only afterwards.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryUpdateCalendarConfigurationStateCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        repository.emitUserChange(value)
        collector.emit(value)
    }
}
