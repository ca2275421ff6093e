/*
 * Adapts a flow of API Tokens into RefreshTokens by collecting the source through
 * RefreshTokenMapCollector; nothing runs until collect is called.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.model.auth.RefreshToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedRefreshTokenFlow(private val source: Flow<Token>) : Flow<RefreshToken> {
    override suspend fun collect(collector: FlowCollector<RefreshToken>) {
        source.collect(RefreshTokenMapCollector(collector))
    }
}
