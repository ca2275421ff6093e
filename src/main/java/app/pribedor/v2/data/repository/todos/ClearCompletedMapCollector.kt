/*
 * Forwards every upstream value to a downstream collector of Success values, casting each one to
 * Success on the way.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.FlowCollector

public class ClearCompletedMapCollector<T>(
  private val collector: FlowCollector<Success>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // This cast is checked at runtime, so a non-Success value throws ClassCastException and
    // nothing is emitted.
    val success = value as Success
    collector.emit(success)
  }
}
