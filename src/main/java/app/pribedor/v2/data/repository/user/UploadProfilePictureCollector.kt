/*
 * A suspending block over FlowCollector<Success> that emits no Success and fails on every
 * invocation.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

// Suspension lambda: invoke() throws RuntimeException("file doesn't exist")
internal class UploadProfilePictureCollector : suspend (FlowCollector<Success>) -> Unit {
    /**
     * The collector parameter is never used.
     */
    override suspend fun invoke(collector: FlowCollector<Success>) {
        throw RuntimeException("file doesn't exist")
    }
}
