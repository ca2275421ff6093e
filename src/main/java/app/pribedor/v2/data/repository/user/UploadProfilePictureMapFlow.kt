/*
 * Adapts an untyped source flow to Flow<Success>, sending each value through
 * UploadProfilePictureMapCollector before it reaches the caller.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadProfilePictureMapFlow(
    private val source: Flow<Any?>,
    private val repository: UserRepository,
) :
    Flow<Success> {
    /**
     * Each collect call starts its own collection of source.
     */
    override suspend fun collect(collector: FlowCollector<Success>) = source.collect(
        UploadProfilePictureMapCollector(collector, repository),
    )
}
