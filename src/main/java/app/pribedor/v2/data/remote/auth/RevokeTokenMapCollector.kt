/*
 * Collector that ignores each Success value and sends Unit downstream once per value.
 */
package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

class RevokeTokenMapCollector<T>(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Success> {
    override suspend fun emit(value: Success) {
        downstream.emit(Unit)
    }
}
