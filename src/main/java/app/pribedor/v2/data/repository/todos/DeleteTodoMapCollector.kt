/*
 * Forwards every upstream value to a Success collector, casting it to Success first.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

public class DeleteTodoMapCollector<T>(
  private val collector: FlowCollector<Success>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A value that is not a Success throws ClassCastException here.
    val success = value as Success
    collector.emit(success)
  }
}
