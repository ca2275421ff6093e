package app.pribedor.v2.presentation.widget.todos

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
class PribedorTodosWidgetTest {
    /**
     * Order 0 makes the app rule start before the compose rule launches MainActivity.
     */
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun theWidgetUpdateShowsTheUsersOpenTodos() {
        val me = app.account("sam@mail.example")
        // The backend store is read and written under its own lock here, as in every other test
        // that touches it.
        synchronized(app.backend.store) {
            val id = UUID.randomUUID().toString()
            val todo = mutableMapOf<String, Any?>(
                "todoId" to id, "name" to "Book the plumber", "assignee" to "USER", "completed" to false,
                "privateTodo" to false, "attachmentUploadIds" to emptyList<String>(),
                "dueAt" to OffsetDateTime.now().plusHours(3).toString(),
            )
            app.backend.store.put(app.backend.store.todos, id, todo, null, me)
        }
        app.signIn(rule, "sam@mail.example")
        app.awaitAccountLoaded(rule, me)
        val cup = rule.activity.application as CUPApplication

        rule.waitUntil(20_000) {
            rule.waitForIdle()
            assertEquals(ListenableWorker.Result.success(), runWidgetUpdate(cup))
            "Book the plumber" in widgetTexts(cup, PribedorTodosWidget())
        }
    }
}
