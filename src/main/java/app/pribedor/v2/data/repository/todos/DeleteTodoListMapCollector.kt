package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.FlowCollector

public class DeleteTodoListMapCollector<T>(
  private val collector: FlowCollector<Success>,
  private val repository: TodosRepository,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // This runtime cast throws ClassCastException for a non-Success value before any refresh
    // starts.
    val success = value as Success
    // Refresh the lists before passing the result on.
    repository.fetchLists().collect()
    // If fetchLists fails, this emit never happens and the exception reaches the upstream collect.
    collector.emit(success)
  }
}
