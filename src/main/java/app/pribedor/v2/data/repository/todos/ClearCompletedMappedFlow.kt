/*
 * Wraps a Success flow so that collecting it runs the upstream and passes each value unchanged
 * through ClearCompletedMapCollector to the caller.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ClearCompletedMappedFlow(
  private val upstream: Flow<Success>,
) : Flow<Success> {
  override suspend fun collect(collector: FlowCollector<Success>) {
    // The upstream starts only when this flow is collected, and it starts again on every collect.
    upstream.collect(ClearCompletedMapCollector<Success>(collector))
  }
}
