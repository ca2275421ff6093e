package app.pribedor.v2.presentation

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import backend.put
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MainActivityWidgetActionTest {
    /**
     * A lower order wraps the higher one, so this rule's setup runs before the compose rule
     * launches MainActivity.
     */
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun aWidgetTapThatStartsTheAppOpensTheTappedTodo() {
        app.signIn(rule)
        val todoId = UUID.randomUUID().toString()
        // Locking the store object keeps this write from interleaving with other code that
        // synchronizes on the same store.
        synchronized(app.backend.store) {
            val store = app.backend.store
            // single() fails unless the store holds exactly one user, the one signed in above.
            val me = store.users.keys.single()
            val todo = mutableMapOf<String, Any?>(
                "todoId" to todoId, "name" to "Water the plants", "assignee" to "USER", "completed" to false,
                "privateTodo" to false, "attachmentUploadIds" to emptyList<String>(),
            )
            store.put(store.todos, todoId, todo, null, me)
        }

        // The day widget's todo row starts MainActivity with these extras (a cold start: onCreate).
        val tap = Intent(rule.activity, MainActivity::class.java).putExtra("action", "open_todo").putExtra("id", todoId)
        // use closes the scenario when the block ends, even when waitUntil times out. waitUntil
        // polls the semantics tree for up to 20 seconds.
        ActivityScenario.launch<MainActivity>(tap).use {
            rule.waitUntil(20_000) { rule.onAllNodesWithText("Water the plants").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
