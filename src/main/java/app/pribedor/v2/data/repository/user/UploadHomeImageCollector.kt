/*
 * Typed as a suspending block over FlowCollector<Success>, the shape a flow builder accepts, yet
 * never emits.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

// Suspension lambda: invoke() throws RuntimeException("file doesn't exist")
internal class UploadHomeImageCollector : suspend (FlowCollector<Success>) -> Unit {
    /**
     * The collector argument is ignored; nothing is emitted.
     */
    override suspend fun invoke(collector: FlowCollector<Success>) {
        throw RuntimeException("file doesn't exist")
    }
}
