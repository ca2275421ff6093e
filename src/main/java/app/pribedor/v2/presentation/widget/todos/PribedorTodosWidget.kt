package app.pribedor.v2.presentation.widget.todos

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.widget.WidgetConstants
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import app.pribedor.v2.presentation.widget.components.PribedorWidget
import app.pribedor.v2.presentation.widget.components.TodoBuckets
import java.util.UUID
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import java.time.OffsetDateTime

class PribedorTodosWidget : GlanceAppWidget() {
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(
            WidgetConstants.SMALL_SQUARE,
            WidgetConstants.HORIZONTAL_RECTANGLE,
            WidgetConstants.VERTICAL_RECTANGLE,
            WidgetConstants.BIG_SQUARE
        ),
    )

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        super.providePreview(context, widgetCategory)
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    /**
     * The GlanceId is not used, so every placed instance of this widget shows identical content.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun WidgetContentWithFreshData(context: Context) {
        val widgetDao: WidgetStateDao = WidgetDependencyProvider.provideWidgetStateDao(context)
        val customColorsDao: CustomColorsDao =
            WidgetDependencyProvider.provideCustomColorsStateDao(context)

        // Loaded once per composition and remembered across recompositions
        val currentData = remember { widgetDao.getTodoListWidgetData() }
        val customColors = remember { customColorsDao.getColors() }

        // The bucket map is derived again on every recomposition from the remembered data, so it
        // never reflects DAO changes made after the first composition.
        val bucketedTodos = currentData.toBucketMap()
        val lists = currentData.lists.orEmpty()

        PribedorTodosWidgetContent(
            bucketedTodos = bucketedTodos,
            lists = lists,
            customColors = customColors,
        )
    }

    /**
     * Content is kept separate from data loading so the previews can call it directly with a stub
     * or null bucket map. Lists default to empty because the previews supply none.
     */
    @Composable
    fun PribedorTodosWidgetContent(
        bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?,
        lists: Map<UUID, UserTodoListDetail> = emptyMap(),
        customColors: CustomColors
    ) {
        PribedorWidget(
            buttons = ComposableSingletonsPribedorTodosWidget.newTodoButton,
            content = {
                TodoBuckets(
                    bucketedTodos = bucketedTodos,
                    lists = lists,
                    customColors = customColors,
                    false
                )
            }
        )
    }
}

@Composable
fun PribedorTodosWidgetPreviewLightMode() {
    PribedorTodosWidgetPreview(
        bucketedTodos =
            mapOf(
                UserTodoBucket(UserTodoBucketType.DueToday) to
                    UserTodoBucketItems(
                        todos =
                            listOf(
                                UserTodoWithType(
                                    TodoStubs.myTodo.copy(dueAt = OffsetDateTime.now().plusDays(1)),
                                    UserTodoBucketType.DueToday,
                                ),
                                UserTodoWithType(
                                    TodoStubs.partnersTodo.copy(dueAt = OffsetDateTime.now().plusDays(1)),
                                    UserTodoBucketType.DueToday,
                                ),
                            ),
                        listDetails = emptyList(),
                    ),
                UserTodoBucket(UserTodoBucketType.Completed) to
                    UserTodoBucketItems(
                        todos =
                            listOf(
                                UserTodoWithType(
                                    TodoStubs.myTodo.copy(completed = true),
                                    UserTodoBucketType.Completed,
                                ),
                            ),
                        listDetails = emptyList(),
                    ),
            ),
    )
}

@Composable
fun PribedorTodosWidgetPreviewNoDataLightMode() {
    PribedorTodosWidgetPreview(bucketedTodos = null)
}

@Composable
fun PribedorTodosWidgetPreview(bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?) {
    GlanceTheme {
        // A fresh widget instance is created only to reach its content function, with
        // defaultCustomColors in place of the DAO colors, so the previews need no database.
        PribedorTodosWidget().PribedorTodosWidgetContent(
            bucketedTodos = bucketedTodos,
            customColors = defaultCustomColors,
        )
    }
}
