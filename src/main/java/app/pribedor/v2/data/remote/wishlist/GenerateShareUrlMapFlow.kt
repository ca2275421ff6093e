package app.pribedor.v2.data.remote.wishlist

import app.pribedor.network.api.model.Url
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect starts a fresh collection of source, passing each Url through
 * WishlistShareUrlCollector.
 */
class GenerateShareUrlMapFlow(private val source: Flow<Url>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WishlistShareUrlCollector(collector))
    }
}
