/*
 * Collects the upstream flow through DeleteWishlistItemCollector, which only forwards values, so
 * callers see exactly the upstream's Success emissions and no repository is touched.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteWishlistItemFlow(
    private val flow: Flow<Success>,
) : Flow<Success> {
    override suspend fun collect(collector: FlowCollector<Success>) {
        flow.collect(
            DeleteWishlistItemCollector(collector = collector),
        )
    }
}
