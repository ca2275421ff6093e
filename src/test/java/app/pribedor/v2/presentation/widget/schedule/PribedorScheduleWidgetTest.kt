package app.pribedor.v2.presentation.widget.schedule

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import app.pribedor.EntryPointTestApp
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.data.model.widget.WidgetScheduleItem
import app.pribedor.v2.di.WidgetEntryPoint
import app.pribedor.v2.domain.usecase.todos.UpdateTodoCompleted
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import dagger.hilt.internal.GeneratedComponent
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class PribedorScheduleWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()
    /**
     * Both DAOs on the component are built on this one preferences file, so what is written
     * through dao below is in the file the component's DAOs read.
     */
    private val prefs = app.getSharedPreferences("widget-test", Context.MODE_PRIVATE)

    @Test
    fun showsTheStoredScheduleItems() = runBlocking {
        val dao = WidgetStateDao(prefs)
        app.component = object : GeneratedComponent, WidgetEntryPoint {
            override fun widgetStateDao() = dao
            override fun customColorsDao() = CustomColorsDao(prefs)
            // Only the two DAOs are wired up; these two throw if the widget ever asks for them,
            // which fails the test.
            override fun widgetManager(): WidgetManager = error("not used")
            override fun updateTodoCompletedUseCase(): UpdateTodoCompleted = error("not used")
        }
        val todo = TodoStubs.myTodo.copy(name = "Pick up the cake", dueAt = OffsetDateTime.now().plusHours(2))
        // Written before composing, so the widget finds the item when it renders.
        dao.updateWidgetScheduleItems(ScheduleWidgetData(listOf(WidgetScheduleItem(todo.todoId, todo = todo))))

        val views = PribedorScheduleWidget().compose(app, size = DpSize(300.dp, 300.dp))
        // List rows are only filled in under a widget host view, as on a home screen.
        val texts = texts(views.apply(app, AppWidgetHostView(app)))

        // The message is the full list of texts found, so a failure shows what the widget did
        // render.
        assertTrue(texts.toString(), "Pick up the cake" in texts)
    }

    /** Texts of the view tree, including the rows of lists, which RemoteViews fill from an adapter. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is AbsListView -> (0 until view.adapter.count).flatMap { texts(view.adapter.getView(it, null, view)) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
