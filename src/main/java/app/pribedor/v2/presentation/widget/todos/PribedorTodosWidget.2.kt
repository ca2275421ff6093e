package app.pribedor.v2.presentation.widget.todos

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import java.time.OffsetDateTime

@Composable
fun PribedorTodosWidgetPreviewLightMode() {
    PribedorTodosWidgetPreview(
        bucketedTodos =
            mapOf(
                UserTodoBucket(UserTodoBucketType.DueToday) to
                    UserTodoBucketItems(
                        myTodos =
                            listOf(
                                UserTodoWithType(
                                    TodoStubs.myTodo.copy(dueDate = OffsetDateTime.now().plusDays(1)),
                                    UserTodoBucketType.DueToday,
                                ),
                                UserTodoWithType(
                                    TodoStubs.partnersTodo.copy(dueDate = OffsetDateTime.now().plusDays(1)),
                                    UserTodoBucketType.DueToday,
                                ),
                            ),
                        partnersTodos = emptyList(),
                    ),
                UserTodoBucket(UserTodoBucketType.Completed) to
                    UserTodoBucketItems(
                        myTodos =
                            listOf(
                                UserTodoWithType(
                                    TodoStubs.myTodo.copy(isCompleted = true),
                                    UserTodoBucketType.Completed,
                                ),
                            ),
                        partnersTodos = emptyList(),
                    ),
            ),
    )
}

@Composable
fun PribedorTodosWidgetPreviewNoDataLightMode() {
    // Passes null rather than an empty map, so the content composable gets its no-data input.
    PribedorTodosWidgetPreview(bucketedTodos = null)
}

@Composable
fun PribedorTodosWidgetPreview(bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?) {
    GlanceTheme {
        // A new widget instance is created only to reach its content composable, with the default
        // custom colors, inside GlanceTheme.
        PribedorTodosWidget().PribedorTodosWidgetContent(
            bucketedTodos = bucketedTodos,
            customColors = defaultCustomColors,
        )
    }
}
