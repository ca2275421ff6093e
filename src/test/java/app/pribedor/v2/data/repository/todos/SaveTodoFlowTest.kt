package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.remote.todos.TodosService
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.mockito.Mockito.mock

class SaveTodoFlowTest {

    private val now = OffsetDateTime.parse("2024-05-20T10:00:00Z")
    private val milk = todo("Milk")
    private val bread = todo("Bread")
    private val groceries = list("Groceries")
    private val chores = list("Chores")

    // The server answers the fetches with the loaded state; the save flows then write what it
    // answered for a save.
    private val service = mock(TodosService::class.java) { call ->
        when (call.method.name) {
            "fetchTodos" -> flowOf(listOf(milk, bread))
            "fetchTodoLists" -> flowOf(listOf(groceries, chores))
            else -> null
        }
    }
    /**
     * The repository under test reads and writes through the mocked service.
     */
    private val repository = TodosRepository(service)

    @Test
    fun savedTodoReplacesItsLoadedCopy() = runBlocking {
        // Loads milk and bread into the repository, which the save below replaces into.
        repository.fetchTodos().collect()

        val saved = milk.copy(completed = true)
        assertEquals(listOf(saved), SaveTodoFlow(flowOf(saved), repository).toList())
        // The old milk is removed and the saved copy appended, so bread now comes first.
        assertEquals(listOf(bread, saved), repository.todos())
    }

    @Test
    fun savedListReplacesItsLoadedCopyButNothingIsAddedBeforeListsLoad() = runBlocking {
        // Before fetchLists the lists are null, and saving a list does not create them.
        SaveTodoListFlow(flowOf(groceries), repository).collect()
        assertNull(repository.lists())

        repository.fetchLists().collect()
        val renamed = groceries.copy(name = "Shopping")
        assertEquals(listOf(renamed), SaveTodoListFlow(flowOf(renamed), repository).toList())
        // The renamed list replaces its old copy and goes to the end, after Chores.
        assertEquals(listOf("Chores", "Shopping"), repository.lists()!!.map { it.name })
    }

    private fun todo(name: String) = UserTodo(
        UUID.randomUUID(), name, UserTodoAssignee.BOTH, false, false, emptyList(), now, now,
        false, false, UUID.randomUUID(), emptyList(),
    )

    private fun list(name: String) = UserTodoList(
        name, false, UUID.randomUUID(), UserTodoListType.GENERIC, 0, 0, 0, now, now, emptyList(),
    )
}
