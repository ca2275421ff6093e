/*
 * Marks one what's-new entry as seen. execute passes the given UUID straight to the repository's
 * markSeen and returns nothing.
 */
package app.pribedor.v2.domain.usecase.whatsnew

import app.pribedor.v2.data.repository.whatsnew.WhatsNewRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject

class MarkWhatsNewSeen @Inject constructor(
    private val repository: WhatsNewRepository
) : SimpleUseCase<UUID, Unit>() {

    override suspend fun execute(params: UUID) {
        repository.markSeen(params)
    }
}
