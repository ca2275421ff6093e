/*
 * Wraps a user flow; nothing runs until collect is called, and each call wraps the caller's
 * collector in UserRepositoryToggleWorkHoursCollector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryToggleWorkHoursFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository,
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(UserRepositoryToggleWorkHoursCollector(collector, repository))
    }
}
