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
import android.content.Context
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.color.ColorProvider
import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.WidgetConstants
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import app.pribedor.v2.presentation.widget.components.CircleButton
import app.pribedor.v2.presentation.widget.components.PribedorWidget
import app.pribedor.v2.presentation.widget.components.TodoBuckets
import java.util.UUID

/**
 * Leaves listId null and lists empty through the defaults, so the preview shows only the bucketed
 * items.
 */
@Composable
fun PribedorGroceriesWidgetPreview(
    bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?
) {
    GlanceTheme {
        PribedorGroceriesWidget().PribedorGroceriesWidgetContent(
            bucketedTodos = bucketedTodos,
            customColors = getDefaultCustomColors()
        )
    }
}

@Preview(locale = "en")
@Composable
fun PribedorGroceriesWidgetPreviewLightMode() {
    PribedorGroceriesWidgetPreview(
        bucketedTodos = mapOf(
            UserTodoBucket(UserTodoBucketType.Grocery, itemCategory = null, name = "Fruits") to UserTodoBucketItems(
                todos = listOf(
                    UserTodoWithType(
                        todo = TodoStubs.myTodo.copy(name = "Apples"),
                        type = UserTodoBucketType.DueSomeday,
                    ),
                    UserTodoWithType(
                        todo = TodoStubs.myTodo.copy(name = "Oranges"),
                        type = UserTodoBucketType.DueSomeday,
                    ),
                ),
                listDetails = emptyList(),
            )
        )
    )
}

@Preview(locale = "en", uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun PribedorTodosWidgetPreviewNoDataLightMode() {
    PribedorGroceriesWidgetPreview(bucketedTodos = null)
}

open class PribedorGroceriesWidget : GlanceAppWidget() {

    /**
     * Responsive mode composes the content once for each of these four sizes, and the launcher
     * shows the version that fits the placed widget best.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(WidgetConstants.SMALL_SQUARE, WidgetConstants.HORIZONTAL_RECTANGLE, WidgetConstants.VERTICAL_RECTANGLE, WidgetConstants.BIG_SQUARE)
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { GlanceTheme { WidgetContentWithFreshData(context) } }
    }

    override suspend fun providePreview(context: Context, widgetCategory: Int) {
        super.providePreview(context, widgetCategory)
        provideContent { GlanceTheme { WidgetContentWithFreshData(context) } }
    }

    @Composable
    private fun WidgetContentWithFreshData(context: Context) {
        // The DAOs are fetched on each recomposition, but the reads below are remembered, so state
        // and colors stay fixed for the rest of this composition.
        val dao = WidgetDependencyProvider.provideWidgetStateDao(context)
        val colorDao = WidgetDependencyProvider.provideCustomColorsStateDao(context)
        val state = remember { dao.getGroceriesWidgetData() }
        val colors = remember { colorDao.getColors() }
        // toBucketMap turns the stored state into the bucket-to-items map the content expects, and
        // a null lists map is replaced by an empty one.
        PribedorGroceriesWidgetContent(
            listId = state.listId,
            bucketedTodos = state.toBucketMap(),
            lists = state.lists.orEmpty(),
            customColors = colors
        )
    }

    @Composable
    fun PribedorGroceriesWidgetContent(
        listId: UUID? = null,
        bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?,
        lists: Map<UUID, UserTodoListDetail> = emptyMap(),
        customColors: CustomColors
    ) {
        val context = LocalContext.current

        PribedorWidget(
            false,
            title = context.getString(R.string.grocery_list),
            buttons = {
                val tint = ColorProvider(Color.White, Color.Black)
                val buttonBackgroundColor = ColorProvider(Color.Black, Color.White)
                val key = ActionParameters.Key<String>("listId")
                CircleButton(
                    iconRes = R.drawable.ic_plus,
                    iconColor = tint,
                    color = buttonBackgroundColor,
                    onClick = actionStartActivity<MainActivity>(actionParametersOf(ActionParameters.Key<String>("action") to "new_todo", key to listId?.toString().toString()))
                )
            },
        ) {
            // hasListInContext is set and the list type is fixed to GROCERY, since this widget
            // only ever shows the grocery list.
            TodoBuckets(bucketedTodos, lists, customColors, hasListInContext = true, listType = UserTodoListType.GROCERY)
        }
    }
}
