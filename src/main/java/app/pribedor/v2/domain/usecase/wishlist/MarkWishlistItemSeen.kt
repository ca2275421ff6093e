/*
 * Passes the given UUID straight to the repository's markSeen and returns Unit, adding no lookup
 * or validation of its own.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject

class MarkWishlistItemSeen @Inject constructor(
    private val repository: WishlistRepository,
) : SimpleUseCase<UUID, Unit>() {
    override suspend fun execute(params: UUID) {
        repository.markSeen(params)
    }
}
