/*
 * Wraps a Success flow so that each value goes through DeleteTodoListMapCollector, which refreshes
 * the lists before the caller receives it.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeleteTodoListMappedFlow(
  private val upstream: Flow<Success>,
  private val repository: TodosRepository,
) : Flow<Success> {
  override suspend fun collect(collector: FlowCollector<Success>) {
    // The same repository is given to every collector that this flow creates.
    upstream.collect(DeleteTodoListMapCollector<Success>(collector, repository))
  }
}
