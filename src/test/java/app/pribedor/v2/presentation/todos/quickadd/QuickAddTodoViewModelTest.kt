package app.pribedor.v2.presentation.todos.quickadd

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.component.TodoDueAtSliderValue
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class QuickAddTodoViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val store get() = app.backend.store

    /**
     * Waits for idle before locking, so queued app work touching the store can finish; the read
     * then sees a consistent store.
     */
    private fun <T> idle(read: () -> T): T = rule.waitForIdle().let { synchronized(store) { read() } }

    @Test
    fun aQuickAddedGroceryIsSavedInItsListAndAisleForToday() {
        val me = app.signInAccount(rule)
        // idle is used here for the lock; the block returns the new list's id.
        val listId = idle {
            store.newId().also { id ->
                store.todoLists[id] = mutableMapOf(
                    "todoListId" to id, "name" to "Groceries", "privateList" to false, "listType" to "GROCERY",
                    "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to me,
                )
            }
        }
        // QuickAddTodoRoot inside the grocery list: the list, the aisles and the known items load first.
        val vm = ViewModelProvider(rule.activity)[QuickAddTodoViewModel::class.java]
        // The three loads are queued in this order; the test waits only on the categories.
        vm.onTriggerEvent(QuickAddTodoEvent.GetList(UUID.fromString(listId)))
        vm.onTriggerEvent(QuickAddTodoEvent.GetItemCategories)
        vm.onTriggerEvent(QuickAddTodoEvent.GetItems)
        rule.waitUntil(20_000) { idle { (vm.uiState.value as? BaseViewState.Data)?.value?.itemCategories } != null }
        // single throws if "Dairy & eggs" is missing or appears twice, which fails the test rather
        // than saving under the wrong category.
        val dairy = (vm.uiState.value as BaseViewState.Data).value.itemCategories!!.single { it.name == "Dairy & eggs" }

        vm.onTriggerEvent(
            QuickAddTodoEvent.SaveTodo("Eggs", UserSliderValue.Us, TodoDueAtSliderValue.Today, UUID.fromString(listId), null, dairy.itemCategoryId),
        )

        rule.waitUntil(20_000) { idle { store.todos.values.any { it["name"] == "Eggs" } } }
        val todo = idle { store.todos.values.single() }
        assertEquals(listId, todo["todoListId"])
        // UserSliderValue.Us is expected to be saved as assignee "BOTH".
        assertEquals("BOTH", todo["assignee"])
        // Only the date part, in the local zone, is compared, so the time of day the Today slider
        // picks does not matter.
        assertEquals(LocalDate.now(), OffsetDateTime.parse(todo["dueAt"] as String).toLocalDate())
        assertEquals(dairy.itemCategoryId.toString(), idle { store.items.getValue(todo["itemId"] as String)["itemCategoryId"] })
    }
}
