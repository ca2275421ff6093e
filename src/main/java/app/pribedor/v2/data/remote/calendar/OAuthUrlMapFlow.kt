/*
 * Maps a flow of OAuthUrl to a flow of their url strings by collecting the source through an
 * OAuthUrlCollector on each collect call.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.OAuthUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OAuthUrlMapFlow(private val source: Flow<OAuthUrl>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(OAuthUrlCollector(collector))
    }
}
