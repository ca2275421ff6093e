package app.pribedor.v2.data.remote.auth

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect call collects source again; nothing is cached or shared here.
 */
class RevokeTokenMappedFlow(private val source: Flow<Success>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // every emitted Success is passed on as Unit
        source.collect { collector.emit(Unit) }
    }
}
