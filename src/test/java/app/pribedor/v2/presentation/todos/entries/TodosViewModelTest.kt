package app.pribedor.v2.presentation.todos.entries

import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.signInAccount
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.lists.TodoListsEvent
import app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class TodosViewModelTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so the app and its backend are set up before
     * MainActivity launches and torn down after it.
     */
    @get:Rule(order = 0) val app = SignedInApp()
    /**
     * Compose effects get a StandardTestDispatcher, which queues work until the rule advances it,
     * so the tests lean on waitForIdle and waitUntil to let queued coroutines run.
     */
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * A getter, not a stored value, so each access reads the backend of the current rule instance.
     */
    private val store get() = app.backend.store

    private fun seedTodo(owner: String, name: String, completed: Boolean = false, listId: String? = null): UUID = synchronized(store) {
        val id = store.newId()
        store.todos[id] = mutableMapOf(
            "todoId" to id, "todoListId" to listId, "name" to name, "assignee" to "BOTH", "completed" to completed, "privateTodo" to false,
            "attachmentUploadIds" to listOf<String>(), "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to owner,
        )
        // Returning a UUID lets tests pass the id straight to events that take UUIDs, and
        // toString() it back for store lookups.
        UUID.fromString(id)
    }

    // The view model as TodosRootBase drives it: subscriptions first, then the fetch.
    private fun openTodos(): TodosViewModel {
        // An activity-scoped provider, so later lookups in the same test return this same
        // instance.
        val vm = ViewModelProvider(rule.activity)[TodosViewModel::class.java]
        // Passing viewModelScope ties the subscription's lifetime to the view model itself.
        vm.onTriggerEvent(TodosEvent.SubscribeBucketedTodoChanges(null, vm.viewModelScope))
        vm.onTriggerEvent(TodosEvent.FetchTodos)
        return vm
    }

    /**
     * waitForIdle comes first so queued coroutines have updated uiState before it is read. The
     * result is null while the state is not Data, so a waitUntil comparing against a list keeps
     * polling. Every bucket of the given type is merged: for example, one DueSomeday bucket with
     * "Call mum" and another with "Buy milk" give ["Buy milk", "Call mum"].
     */
    private fun names(vm: TodosViewModel, type: UserTodoBucketType) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data)?.value?.bucketedTodos
            ?.filterKeys { it.type == type }?.values?.flatMap { b -> b.todos.map { it.todo.name } }?.sorted()
    }

    @Test
    fun aCompletedTodoLeavesTheOpenBucketAndIsSaved() {
        val me = app.signInAccount(rule)
        val milk = seedTodo(me, "Buy milk")
        seedTodo(me, "Call mum")
        val vm = openTodos()
        rule.waitUntil(20_000) { names(vm, UserTodoBucketType.DueSomeday) == listOf("Buy milk", "Call mum") }

        vm.onTriggerEvent(TodosEvent.UpdateTodoCompleted(milk, true))

        rule.waitUntil(20_000) { names(vm, UserTodoBucketType.Completed) == listOf("Buy milk") }
        assertEquals(listOf("Call mum"), names(vm, UserTodoBucketType.DueSomeday))
        // The store write can lag the UI update, so it gets its own wait; the inner waitForIdle
        // lets queued work run between polls. The !! fails the test if the row was removed rather
        // than updated.
        rule.waitUntil(20_000) { rule.waitForIdle(); synchronized(store) { store.todos[milk.toString()]!!["completed"] } == true }
    }

    @Test
    fun clearingCompletedTodosRemovesOnlyTheCompletedOnes() {
        val me = app.signInAccount(rule)
        val milk = seedTodo(me, "Buy milk", completed = true)
        seedTodo(me, "Call mum")
        val vm = openTodos()
        rule.waitUntil(20_000) { names(vm, UserTodoBucketType.Completed) == listOf("Buy milk") }

        vm.onTriggerEvent(TodosEvent.ClearCompleted(null))

        rule.waitUntil(20_000) { names(vm, UserTodoBucketType.Completed) == emptyList<String>() }
        assertEquals(listOf("Call mum"), names(vm, UserTodoBucketType.DueSomeday))
        // Clearing is expected to keep the row and flag it "cleared" in the store; if the row were
        // deleted, the !! would fail.
        rule.waitUntil(20_000) { rule.waitForIdle(); synchronized(store) { store.todos[milk.toString()]!!["cleared"] } == true }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // room for the subscription banner and the list
    fun theChatSheetShowsOnlyItsListUnderTheListName() {
        val me = app.signInAccount(rule)
        val listId = synchronized(store) {
            store.newId().also { id ->
                store.todoLists[id] = mutableMapOf(
                    "todoListId" to id, "name" to "Weekend", "privateList" to false, "listType" to "GENERIC",
                    "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to me,
                )
            }
        }
        seedTodo(me, "Paint the fence", listId = listId)
        seedTodo(me, "Call mum")
        // One provider, so the sheet and the test share the same view model instances.
        val models = ViewModelProvider(rule.activity)
        val vm = models[TodosViewModel::class.java]
        // The chat's list attachment opens the list in TodosRootBottomSheet.
        rule.runOnUiThread {
            rule.activity.setContent {
                TodosRootBottomSheet(
                    listId = UUID.fromString(listId), isNetworkAvailable = true, navigator = mock(DestinationsNavigator::class.java),
                    navController = rememberNavController(), filtersViewModel = models[PribedorFiltersViewModel::class.java], viewModel = vm,
                )
            }
        }
        models[TodoListsViewModel::class.java].onTriggerEvent(TodoListsEvent.FetchLists)
        vm.onTriggerEvent(TodosEvent.FetchTodos)

        // onAllNodesWithText tolerates zero or several matches while polling, whereas
        // onNodeWithText would fail.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Paint the fence").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Weekend").assertExists()
        rule.onNodeWithText("Call mum").assertDoesNotExist()
    }
}
