package app.pribedor.v2.domain.usecase.todos

import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.util.UUID
import javax.inject.Inject
import kotlin.Unit

class MarkTodoSeen @Inject constructor(
    private val repository: TodosRepository
) : SimpleUseCase<UUID, Unit>() {

    /**
     * Suspends until the request flow completes, and any exception it throws reaches the caller.
     */
    override suspend fun execute(params: UUID) {
        // The returned flow is cold; collecting it runs the request, emitted values are ignored.
        repository.markSeen(params).collect { }
    }
}
