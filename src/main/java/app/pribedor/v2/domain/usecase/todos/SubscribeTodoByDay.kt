package app.pribedor.v2.domain.usecase.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class SubscribeTodoByDay @Inject constructor(internal val repository: TodosRepository) :
    ReturnUseCase<SubscribeTodoByDay.Params, List<UserTodo>>() {
    override suspend fun execute(params: Params): Flow<List<UserTodo>> {
        return repository.todoChanges()
            .mapNotNull { it?.filter { todo -> todo.dueAt?.toLocalDate() == params.date } }
    }

    data class Params(val date: LocalDate)
}
