/*
 * Holds the welcome-completed flag in a state flow seeded from the DAO at construction, so
 * observers see updates without rereading storage.
 */
package app.pribedor.v2.data.repository.welcome

import app.pribedor.v2.data.local.welcome.WelcomeStateDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class WelcomeStateRepository @Inject constructor(
    val dao: WelcomeStateDao
) {

    private val isCompletedFlow = MutableStateFlow(getInitialIsCompleted())
    fun isCompleted(): Flow<Boolean> = isCompletedFlow.asStateFlow()

    suspend fun updateCompleted(completed: Boolean) {
        dao.updateCompleted(completed)
        // Emitted only after the DAO write returns, so a throwing write leaves observers
        // unchanged.
        isCompletedFlow.emit(completed)
    }

    fun getInitialIsCompleted(): Boolean {
        return dao.isCompleted()
    }

}
