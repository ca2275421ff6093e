package app.pribedor.v2.presentation.widget.grocery

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.ListenableWorker
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.core.CUPApplication
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.account
import app.pribedor.v2.presentation.widget.awaitAccountLoaded
import app.pribedor.v2.presentation.widget.runWidgetUpdate
import app.pribedor.v2.presentation.widget.widgetTexts
import backend.put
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
class PribedorGroceriesWidgetTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun theWidgetUpdateShowsTheGroceryListsItems() {
        val me = app.account("sam@mail.example")
        synchronized(app.backend.store) {
            val store = app.backend.store
            val listId = UUID.randomUUID().toString()
            // The "GROCERY" list type is what the widget is expected to pick up.
            val list = mutableMapOf<String, Any?>("todoListId" to listId, "name" to "Weekly shop", "listType" to "GROCERY", "privateList" to false)
            // The owner passed here ties the list to the account made above.
            store.put(store.todoLists, listId, list, null, me)
            val id = UUID.randomUUID().toString()
            val item = mutableMapOf<String, Any?>(
                "todoId" to id, "name" to "Oat milk", "assignee" to "USER", "completed" to false, "privateTodo" to false,
                "attachmentUploadIds" to emptyList<String>(), "todoListId" to listId,
            )
            store.put(store.todos, id, item, null, me)
        }
        // Signing in after seeding means the first account load already sees the list and its
        // item.
        app.signIn(rule, "sam@mail.example")
        app.awaitAccountLoaded(rule, me)
        val cup = rule.activity.application as CUPApplication

        // Repeats the update, since the data may not be ready on the first run; a failed worker
        // result throws from assertEquals and ends the test rather than the wait.
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            assertEquals(ListenableWorker.Result.success(), runWidgetUpdate(cup))
            "Oat milk" in widgetTexts(cup, PribedorGroceriesWidget())
        }
    }
}
