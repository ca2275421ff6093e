package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class DeleteTodo @Inject constructor(
    internal var repository: TodosRepository,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
) : ReturnUseCase<DeleteTodo.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        // Nothing runs, neither the deletion nor the refreshes, until the returned flow is
        // collected.
        return repository.deleteTodo(params.todoId).map {
            refreshTodoListWidgetData(Unit).collect()
            refreshGroceriesWidgetData(Unit).collect()
        }
    }

    data class Params(val todoId: UUID)
}
