/*
 * Receives each category list from upstream, pushes it into the repository's itemCategoriesFlow,
 * and then passes the same list to the caller.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserItemCategory
import kotlinx.coroutines.flow.FlowCollector

public class FetchItemCategoriesMapCollector<T>(
  private val collector: FlowCollector<List<UserItemCategory>>,
  private val repository: TodosRepository,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Generic types are erased, so this cast checks only that the value is a List, and a wrong
    // element type fails later when an element is used.
    val list = value as List<UserItemCategory>
    // Keep the repository's cached categories in sync.
    repository.itemCategoriesFlow.emit(list)
    // The caller gets the list only after the repository emit above returns.
    collector.emit(list)
  }
}
