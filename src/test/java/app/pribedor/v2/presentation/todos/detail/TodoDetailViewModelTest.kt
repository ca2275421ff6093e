package app.pribedor.v2.presentation.todos.detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class TodoDetailViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * A getter, so each use reads app.backend at that moment.
     */
    private val store get() = app.backend.store

    /**
     * Waits for Compose to go idle, then runs read while holding the store's monitor and returns
     * its result.
     */
    private fun <T> idle(read: () -> T): T = rule.waitForIdle().let { synchronized(store) { read() } }

    @Test
    fun anOpenedTodoIsMarkedSeenTakesACommentAndIsDeleted() {
        val me = app.signInAccount(rule)
        val id = idle {
            store.newId().also { id ->
                store.todos[id] = mutableMapOf(
                    "todoId" to id, "name" to "Fix the tap", "assignee" to "BOTH", "completed" to false, "privateTodo" to false,
                    "attachmentUploadIds" to listOf<String>(), "createdAt" to store.now(), "updatedAt" to store.now(), "_owner" to me,
                )
            }
        }
        // The view model's events take a UUID, so the store id must parse as one.
        val todoId = UUID.fromString(id)
        // TodoDetailRoot opens the todo and its comments.
        val vm = ViewModelProvider(rule.activity)[TodoDetailViewModel::class.java]
        fun state() = idle { (vm.uiState.value as? BaseViewState.Data)?.value }
        vm.onTriggerEvent(TodoDetailEvent.LoadTodo(todoId))
        vm.onTriggerEvent(TodoDetailEvent.LoadComments(todoId))
        rule.waitUntil(20_000) { state()?.todo?.name == "Fix the tap" }
        rule.waitUntil(20_000) { idle { store.todos.getValue(id)["_seen"] } != null }

        // Padded text. Both checks below expect it trimmed.
        vm.onTriggerEvent(TodoDetailEvent.SubmitComment(todoId, "  Plumber comes Friday  "))
        rule.waitUntil(20_000) { state()?.comments?.map { it.content } == listOf("Plumber comes Friday") }
        // The store now holds just this one comment, also trimmed.
        rule.waitUntil(20_000) { idle { store.comments.values.map { it["content"] } } == listOf("Plumber comes Friday") }

        // single() fails unless exactly one comment is in the state.
        vm.onTriggerEvent(TodoDetailEvent.DeleteComment(state()!!.comments.single().commentId))
        // The comment must be gone from both the state and the store.
        rule.waitUntil(20_000) { state()?.comments == emptyList<Any>() && idle { store.comments.isEmpty() } }

        vm.onTriggerEvent(TodoDetailEvent.DeleteTodo(todoId))
        rule.waitUntil(20_000) { idle { store.todos.isEmpty() } }
    }
}
