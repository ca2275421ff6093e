/*
 * Wraps a user flow so that each collection passes through UpdateReviewedAppFlowCollector, which
 * reports every emitted user to the repository before handing it on.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateReviewedAppFlow(
    private val flow: Flow<User>,
    private val repository: UserRepository
) : Flow<User> by flow {
    /**
     * Collection is cold: the upstream flow runs again for each collect call.
     */
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(
            UpdateReviewedAppFlowCollector(collector, repository)
        )
    }
}
