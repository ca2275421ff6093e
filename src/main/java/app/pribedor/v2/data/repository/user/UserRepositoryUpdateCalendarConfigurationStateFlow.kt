/*
 * Wraps a user flow; each collect call wraps the caller's collector, so values reach it only after
 * UserRepositoryUpdateCalendarConfigurationStateCollector has handled them.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryUpdateCalendarConfigurationStateFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository,
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(UserRepositoryUpdateCalendarConfigurationStateCollector(collector, repository))
    }
}
