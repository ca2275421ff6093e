/*
 * Supplies the what's-new entries as a use case that takes no input. execute hands back the
 * repository's fetchWhatsNew flow of WhatsNew lists without changing it.
 */
package app.pribedor.v2.domain.usecase.whatsnew

import app.pribedor.network.api.model.WhatsNew
import app.pribedor.v2.data.repository.whatsnew.WhatsNewRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchWhatsNew @Inject constructor(
    private val repository: WhatsNewRepository
) : ReturnUseCase<Unit, List<WhatsNew>>() {

    override suspend fun execute(params: Unit): Flow<List<WhatsNew>> =
        repository.fetchWhatsNew()
}
