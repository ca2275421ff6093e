/*
 * Wraps a category-list flow so that each list goes through FetchItemCategoriesMapCollector, which
 * updates the repository's itemCategoriesFlow before the caller gets the list.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserItemCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FetchItemCategoriesMappedFlow(
  private val upstream: Flow<List<UserItemCategory>>,
  private val repository: TodosRepository,
) : Flow<List<UserItemCategory>> {
  override suspend fun collect(collector: FlowCollector<List<UserItemCategory>>) {
    // Each collect call gets a fresh collector that is bound to this caller and to the shared
    // repository.
    upstream.collect(FetchItemCategoriesMapCollector<List<UserItemCategory>>(collector, repository))
  }
}
