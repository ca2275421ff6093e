/*
 * Wraps a Success flow so that collecting it sends each value unchanged through
 * DeleteTodoMapCollector.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeleteTodoMappedFlow(
  private val upstream: Flow<Success>,
) : Flow<Success> {
  override suspend fun collect(collector: FlowCollector<Success>) {
    // The upstream runs only when this flow is collected, and it runs once for each collect.
    upstream.collect(DeleteTodoMapCollector<Success>(collector))
  }
}
