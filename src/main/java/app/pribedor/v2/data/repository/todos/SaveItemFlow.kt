package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.SaveUserItemResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom operator that replaces the item of each emitted [SaveUserItemResponse] in the provided
 * [TodosRepository] before emitting the response downstream.
 *
 * @param source source of values.
 * @param repository repository the items are written to.
 */
class SaveItemFlow(
    private val source: Flow<SaveUserItemResponse>,
    private val repository: TodosRepository,
) : Flow<SaveUserItemResponse> {
    /**
     * Nothing is written until this flow is collected. Each collection runs the source again with
     * its own collector, which repeats the repository writes.
     */
    override suspend fun collect(collector: FlowCollector<SaveUserItemResponse>) {
        this.source.collect(
            SaveItemCollector(
                downstream = collector,
                repository = this.repository,
            ),
        )
    }
}
