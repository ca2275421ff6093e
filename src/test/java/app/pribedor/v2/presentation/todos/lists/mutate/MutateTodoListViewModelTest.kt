/*
 * Drives list creation and deletion through two activity-scoped view models and checks that the
 * lists page state and the backend store both follow. The lists view model subscribes and then
 * fetches. The mutate view model gets a blank list, renames it, saves it with a type and finally
 * deletes it. Store reads go through idle.
 */
package app.pribedor.v2.presentation.todos.lists.mutate

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.lists.TodoListsEvent
import app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MutateTodoListViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val store get() = app.backend.store

    /**
     * Waits for idle before taking the lock, so app coroutines that need the store can finish
     * first; reading under the lock keeps the maps from changing mid-read.
     */
    private fun <T> idle(read: () -> T): T = rule.waitForIdle().let { synchronized(store) { read() } }

    @Test
    fun aNewListIsSavedWithItsTypeAndADeletedOneLeavesTheLists() {
        app.signInAccount(rule)
        val models = ViewModelProvider(rule.activity)
        // TodoListsRoot: the lists page.
        val lists = models[TodoListsViewModel::class.java]
        lists.onTriggerEvent(TodoListsEvent.SubscribeListChanges(lists.viewModelScope))
        lists.onTriggerEvent(TodoListsEvent.FetchLists)
        // Pairs each name with its type so one comparison covers both; the result is null while
        // the state is not Data, so the waits keep polling.
        fun shown() = idle { (lists.uiState.value as? BaseViewState.Data)?.value?.listDetails?.map { it.list.name to it.list.listType } }
        // A fresh account has no lists, so an empty list shows that the first fetch landed.
        rule.waitUntil(20_000) { shown() == emptyList<Any>() }

        // MutateTodoListRoot: a new list, named, saved as a grocery list.
        val mutate = models[MutateTodoListViewModel::class.java]
        // GetList(null) is expected to put a new list into mutatingList, which the next wait
        // relies on.
        mutate.onTriggerEvent(MutateTodoListEvent.GetList(null))
        rule.waitUntil(5_000) { idle { (mutate.uiState.value as? BaseViewState.Data)?.value?.mutatingList } != null }
        // The wait above ensures a Data state with a list, so the hard cast and the !! hold here.
        val list = (mutate.uiState.value as BaseViewState.Data).value.mutatingList!!
        // copy keeps the list's id, which the store lookup and DeleteList below rely on.
        mutate.onTriggerEvent(MutateTodoListEvent.SetMutatingList(list.copy(name = "Groceries")))
        mutate.onTriggerEvent(MutateTodoListEvent.SaveTodoList(UserTodoListType.GROCERY))

        rule.waitUntil(20_000) { shown() == listOf("Groceries" to UserTodoListType.GROCERY) }
        // The store keeps the type as the enum's name string.
        rule.waitUntil(20_000) { idle { store.todoLists[list.todoListId.toString()]?.get("listType") } == "GROCERY" }

        mutate.onTriggerEvent(MutateTodoListEvent.DeleteList(list.todoListId))

        rule.waitUntil(20_000) { shown() == emptyList<Any>() }
        // isEmpty holds only because the list created here was the account's sole list.
        rule.waitUntil(20_000) { idle { store.todoLists.isEmpty() } }
    }
}
