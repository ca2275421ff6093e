/*
 * Collector behind SaveItemFlow: stores the item of each response in the repository, then forwards
 * the whole response unchanged.
 */
package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.SaveUserItemResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SaveItemCollector(
    private val downstream: FlowCollector<SaveUserItemResponse>,
    private val repository: TodosRepository,
) : FlowCollector<SaveUserItemResponse> {
    override suspend fun emit(value: SaveUserItemResponse) {
        // The item is stored before emitting, so if this call throws, downstream never receives
        // the response.
        this.repository.replaceItem(item = value.item)
        this.downstream.emit(value)
        return Unit
    }
}
