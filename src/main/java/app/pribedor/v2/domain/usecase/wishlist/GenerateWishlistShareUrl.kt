package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GenerateWishlistShareUrl @Inject constructor(
  internal val repository: WishlistRepository,
) : ReturnUseCase<GenerateWishlistShareUrl.Params, String?>() {

  /**
   * The repository's flow is returned untouched, so emission count, threading, errors and any null
   * URL come from it directly.
   */
  override suspend fun execute(params: Params): Flow<String?> = repository
    .generateShareUrl(params.wishlistId)

  data class Params(
    val wishlistId: UUID,
  )
}
