/*
 * Builds a wishlist item from a URL through the repository and delivers it as a single-value cold
 * flow for the ReturnUseCase contract.
 */
package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GenerateWishlistItemFromURL @Inject constructor(
  private val wishlistRepository: WishlistRepository,
) : ReturnUseCase<GenerateWishlistItemFromURL.Params, UserWishlistItem?>() {

  /**
   * The repository call runs only when the flow is collected, and again on every collection; a
   * null result is emitted as is.
   */
  override suspend fun execute(params: Params): Flow<UserWishlistItem?> = flow {
    val result = wishlistRepository.generateWishlistItemFromURL(params.url)
    emit(result)
  }

  data class Params(val url: String)
}
