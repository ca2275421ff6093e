/*
 * Forwards each Success unchanged to the wrapped collector, with no repository work before it.
 */
package app.pribedor.v2.data.repository.wishlist

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteWishlistItemCollector(
    private val collector: FlowCollector<Success>,
) : FlowCollector<Success> {
    override suspend fun emit(value: Success) {
        collector.emit(value)
    }
}
