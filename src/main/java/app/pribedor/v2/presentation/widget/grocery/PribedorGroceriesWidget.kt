package app.pribedor.v2.presentation.widget.grocery

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceTheme
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.presentation.previewstubs.TodoStubs

/**
 * A null map is passed on unchanged, so previews can show the widget's no-data state as well as a
 * filled list.
 */
@Composable
fun PribedorGroceriesWidgetPreview(
    bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?
) {
    GlanceTheme {
        PribedorGroceriesWidget().PribedorGroceriesWidgetContent(
            todos = bucketedTodos,
            customColors = getDefaultCustomColors()
        )
    }
}

/**
 * One Grocery bucket with no list id and two incomplete items; the items themselves carry the
 * DueSomeday type, not Grocery.
 */
@Preview(locale = "en")
@Composable
fun PribedorGroceriesWidgetPreviewLightMode() {
    PribedorGroceriesWidgetPreview(
        bucketedTodos = mapOf(
            UserTodoBucket(UserTodoBucketType.Grocery, listId = null, name = "Fruits") to UserTodoBucketItems(
                incompleteTodos = listOf(
                    UserTodoWithType(
                        todo = TodoStubs.myTodo.copy(title = "Apples"),
                        bucketType = UserTodoBucketType.DueSomeday,
                    ),
                    UserTodoWithType(
                        todo = TodoStubs.myTodo.copy(title = "Oranges"),
                        bucketType = UserTodoBucketType.DueSomeday,
                    ),
                ),
                completedTodos = emptyList(),
            )
        )
    )
}

/**
 * Night mode with a background drawn, fed null to show the no-data case.
 */
@Preview(locale = "en", uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun PribedorTodosWidgetPreviewNoDataLightMode() {
    PribedorGroceriesWidgetPreview(bucketedTodos = null)
}
