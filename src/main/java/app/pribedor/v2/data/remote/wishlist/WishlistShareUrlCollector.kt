/*
 * Adapts a String collector to accept Url values by forwarding only each value's url field.
 */
package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.model.Url
import kotlinx.coroutines.flow.FlowCollector

internal class WishlistShareUrlCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Url> {
    override suspend fun emit(value: Url) {
        collector.emit(value.url)
    }
}
