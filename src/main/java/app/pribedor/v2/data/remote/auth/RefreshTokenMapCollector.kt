/*
 * Converts each emitted value into a RefreshToken, copying id, token and expiresAt, and forwards
 * it downstream. Every value must be a Token, since emit casts it.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Token
import app.pribedor.v2.data.model.auth.RefreshToken
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenMapCollector<T>(private val collector: FlowCollector<RefreshToken>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(value as Token) {
            collector.emit(
                RefreshToken(
                    id = id, token = token, expiresAt = expiresAt,
                ),
            )
        }
    }
}
