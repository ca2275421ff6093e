/*
 * Saves a list of shortcuts, then refetches the home sections, as a cold flow that does both only
 * when it is collected.
 */
package app.pribedor.v2.domain.usecase.shortcuts

import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.data.repository.ShortcutsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class SaveShortcuts @Inject constructor(
    private val shortcutsRepository: ShortcutsRepository,
    private val fetchHomeSections: FetchHomeSections,
) : ReturnUseCase<List<Shortcut>, Unit>() {
    override suspend fun execute(params: List<Shortcut>): Flow<Unit> {
        return flow {
            shortcutsRepository.saveShortcuts(params)
            // Runs only after the save returns; collect() drops the fetched values, and this flow
            // completes without emitting anything.
            fetchHomeSections(Unit).collect()
        }
    }
}
