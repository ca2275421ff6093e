/*
 * Wraps a user flow so that every emitted user goes through UserRepositoryGetUserCollector, which
 * runs its repository calls for that user.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryGetUserFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository,
) : Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        // Each collect call collects the upstream flow again with a new wrapping collector.
        flow.collect(UserRepositoryGetUserCollector(collector, repository))
    }
}
