package app.pribedor.v2.domain.usecase.wishlist

import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistType
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SaveWishlist @Inject constructor(
    internal val repository: WishlistRepository
) : ReturnUseCase<SaveWishlist.Params, UserWishlist>() {
    /**
     * A null wishlistId gets a fresh random UUID, so a call without an id creates a new list
     * instead of updating one. archived is always sent as false.
     */
    override suspend fun execute(params: Params): Flow<UserWishlist> {
        return repository.saveWishlist(
            wishlist = Wishlist(
                name = params.name,
                privateList = params.privateList,
                wishlistId = params.wishlistId ?: UUID.randomUUID(),
                listType = params.listType,
                archived = false,
                imageUrl = params.imageUrl,
                imageUploadId = params.imageUploadId
            )
        )
    }

    /**
     * listType defaults to GENERIC; image fields stay null unless given.
     */
    data class Params(
        val name: String,
        val privateList: Boolean,
        val wishlistId: UUID? = null,
        val listType: WishlistType = WishlistType.GENERIC,
        val imageUrl: String? = null,
        val imageUploadId: UUID? = null
    )
}
