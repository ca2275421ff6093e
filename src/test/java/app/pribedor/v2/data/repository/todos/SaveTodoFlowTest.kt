package app.pribedor.v2.data.repository.todos

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.remote.todos.TodosService
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SaveTodoFlowTest {

    // The flows only write what the server answered into the repository; no request is made.
    private val repository = TodosRepository(TodosService { throw IllegalStateException("no network") })
    private val now = OffsetDateTime.parse("2024-05-20T10:00:00Z")

    @Test
    fun savedTodoReplacesItsLoadedCopy() = runBlocking {
        val milk = todo("Milk")
        val bread = todo("Bread")
        repository.replaceTodos(listOf(milk, bread))

        val saved = milk.copy(completed = true)
        assertEquals(listOf(saved), SaveTodoFlow(flowOf(saved), repository).toList())
        assertEquals(listOf(bread, saved), repository.todos())
    }

    @Test
    fun savedListReplacesItsLoadedCopyButNothingIsAddedBeforeListsLoad() = runBlocking {
        val groceries = list("Groceries")
        SaveTodoListFlow(flowOf(groceries), repository).toList()
        assertNull(repository.lists())

        repository.listsFlow.value = listOf(groceries, list("Chores"))
        val renamed = groceries.copy(name = "Shopping")
        assertEquals(listOf(renamed), SaveTodoListFlow(flowOf(renamed), repository).toList())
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
