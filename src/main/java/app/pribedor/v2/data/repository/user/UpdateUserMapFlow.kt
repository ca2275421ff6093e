/*
 * Presents an untyped source flow as a Flow<User> whose elements pass through
 * UpdateUserMapCollector.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserMapFlow(
    private val source: Flow<Any?>,
    private val repository: UserRepository,
) : Flow<User> {
    /**
     * Cold: source is collected again on each call to collect.
     */
    override suspend fun collect(collector: FlowCollector<User>) = source.collect(
        UpdateUserMapCollector(collector, repository),
    )
}
