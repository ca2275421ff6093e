/*
 * Wraps a delete-result flow so each Success goes through DeleteWishlistCollector, which reloads
 * the wishlists before the caller receives it.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteWishlistFlow(
    private val flow: Flow<Success>,
    private val wishlistRepository: WishlistRepository,
) : Flow<Success> {
    override suspend fun collect(collector: FlowCollector<Success>) {
        // The reload runs once per collector and per emitted value.
        flow.collect(
            DeleteWishlistCollector(
                collector = collector,
                wishlistRepository = wishlistRepository,
            ),
        )
    }
}
