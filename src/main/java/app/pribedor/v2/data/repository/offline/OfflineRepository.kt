/*
 * Saves a response string under its request string through the offline DAO and reads it back as a
 * flow.
 */
package app.pribedor.v2.data.repository.offline

import app.pribedor.v2.data.local.offline.OfflineDao
import app.pribedor.v2.data.model.offline.OfflineResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class OfflineRepository @Inject constructor(
    val dao: OfflineDao
) {

    fun upsert(request: String, response: String) {
        dao.upsert(
            OfflineResponse(request, response)
        )
    }

    /**
     * The DAO lookup runs only when the flow is collected, and it emits once with whatever the DAO
     * returns, which may be null.
     */
    fun getByRequest(request: String): Flow<OfflineResponse?> = flow {
        emit(dao.getByRequest(request))
    }
}
