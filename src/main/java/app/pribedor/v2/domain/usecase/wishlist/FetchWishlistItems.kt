/*
 * Exposes the repository's wishlist-item fetch as a use case whose flow only signals progress,
 * discarding each item payload.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FetchWishlistItems @Inject constructor(
  internal val repository: WishlistRepository,
) : ReturnUseCase<Unit, Unit>() {

  /**
   * The empty map turns every upstream value into Unit, so collectors see emission timing and
   * errors but no data.
   */
  override suspend fun execute(params: Unit): Flow<Unit> = repository
    .fetchWishlistItems()
    .map { }
}
