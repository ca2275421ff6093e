/*
 * For each upstream Success, runs the repository's getUser flow to completion and discards its
 * values, then forwards the Success downstream.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class UploadProfilePictureMapCollector<T>(
    private val collector: FlowCollector<Success>,
    private val repository: UserRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Success).apply {
            // Suspends until getUser's flow completes; if that flow throws, the Success is never
            // emitted.
            repository.getUser().collect()
            collector.emit(this)
        }
    }
}
