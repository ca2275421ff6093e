package app.pribedor.v2.presentation.widget.actions

import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.test.core.app.ApplicationProvider
import app.pribedor.EntryPointTestApp
import app.pribedor.network.LocalBackend
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.di.WidgetEntryPoint
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.notification.LocalNotificationScheduler
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class TodoCheckboxToggleActionTest {
    /**
     * EntryPointTestApp exposes a settable component, which the test replaces below.
     */
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()
    /**
     * One backend per test instance, closed in tearDown.
     */
    private val backend = LocalBackend()

    @After
    fun tearDown() {
        backend.close()
        // Clears the base URL so later tests in the same JVM do not point at this closed backend.
        System.clearProperty(Service.baseUrlProperty)
    }

    @Test
    fun tickingATodoSavesItCompletedAndOpensIt() = runBlocking<Unit> {
        // Service reads its base URL from this system property; the "/api" prefix shows up in the
        // paths asserted below.
        System.setProperty(Service.baseUrlProperty, "${backend.url}/api")
        val helper = mock(ServiceHelper::class.java)
        val getAccessToken = mock(GetAccessToken::class.java)
        val trackEvent = mock(TrackEvent::class.java)
        val upsertOffline = mock(UpsertOfflineRequest::class.java)
        // The doReturn().when() form stubs without calling the real getter on the mock.
        doReturn(OkHttpClient()).`when`(helper).okHttpClient
        doReturn(getAccessToken).`when`(helper).getAccessToken
        doReturn(trackEvent).`when`(helper).trackEvent
        doReturn(upsertOffline).`when`(helper).upsertOfflineRequest
        // any() is used because invoke takes an argument.
        doReturn("token-1").`when`(getAccessToken).invoke(any())
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        val refreshScheduleWidget = mock(RefreshScheduleWidgetData::class.java)
        doReturn(flowOf(Unit)).`when`(refreshScheduleWidget).invoke(any())

        val todo = TodoStubs.myTodo
        // replaceTodos puts the stub in the repository, which is what the completed check reads
        // back.
        val repository = TodosRepository(TodosService { helper }).apply { replaceTodos(listOf(todo)) }
        // Counted by the scheduler fake below; exactly one call is expected.
        var replacementsScheduled = 0
        val updateTodoCompleted = UpdateTodoCompleted(
            repository,
            mock(UserRepository::class.java),
            object : LocalNotificationScheduler {
                override fun scheduleNotificationReplacement() { replacementsScheduled++ }
            },
            refreshScheduleWidget,
        )
        // The object acts as the generated component, and the action resolves its dependencies
        // from it. The unused DAOs throw, so an unexpected call fails the test loudly.
        app.component = object : GeneratedComponent, WidgetEntryPoint {
            override fun updateTodoCompletedUseCase() = updateTodoCompleted
            override fun widgetManager() = WidgetManager(app)
            override fun widgetStateDao(): WidgetStateDao = error("not used")
            override fun customColorsDao(): CustomColorsDao = error("not used")
        }
        // Replies are served in queue order: the first answers the GET, the second the POST.
        backend.reply(200, todoJson(todo.todoId.toString(), completed = false))
        backend.reply(200, todoJson(todo.todoId.toString(), completed = true))

        TodoCheckboxToggleAction().onAction(
            app,
            object : GlanceId {},
            actionParametersOf(
                TodoCheckboxToggleAction.TODO_ID_KEY to todo.todoId.toString(),
                TodoCheckboxToggleAction.IS_COMPLETED_KEY to true,
            ),
        )

        // An exact, ordered list: a read and then a save; any extra or missing request fails.
        assertEquals(
            listOf("GET /api/todos/mine/${todo.todoId}", "POST /api/v2/todos/save"),
            backend.received.map { "${it.method} ${it.uri.path}" },
        )
        assertTrue(repository.todos()!!.single().completed)
        assertEquals(1, replacementsScheduled)
        // nextStartedActivity returns the first activity started through the app since the last
        // call.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("open_todo", opened.getStringExtra("action"))
        assertEquals(todo.todoId.toString(), opened.getStringExtra("id"))
    }

    /**
     * createdByUserId is random on every call; the timestamps are fixed.
     */
    private fun todoJson(id: String, completed: Boolean) = """
        {"todoId":"$id","name":"Take out the rubbish","assignee":"USER","completed":$completed,
         "privateTodo":false,"attachmentUploadIds":[],"createdAt":"2024-05-20T10:00:00Z",
         "updatedAt":"2024-05-20T10:00:00Z","todoListPrivate":false,"generated":false,
         "createdByUserId":"${java.util.UUID.randomUUID()}","attachments":[]}
    """.trimIndent()

    /**
     * ArgumentMatchers.any registers a matcher with Mockito but returns null; returning null cast
     * to T lets the call compile for any parameter type.
     */
    private fun <T> any(): T {
        ArgumentMatchers.any<T>()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}
