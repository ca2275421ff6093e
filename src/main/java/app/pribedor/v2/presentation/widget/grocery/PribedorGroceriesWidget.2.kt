package app.pribedor.v2.presentation.widget.grocery

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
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
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.widget.WidgetConstants
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import app.pribedor.v2.presentation.widget.components.CircleButton
import app.pribedor.v2.presentation.widget.components.PribedorWidget
import app.pribedor.v2.presentation.widget.components.TodoBuckets
import java.util.UUID

open class PribedorGroceriesWidget : GlanceAppWidget() {

    /**
     * In Responsive mode Glance composes the content once for each of these four sizes and the
     * launcher shows whichever fits.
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
        val dao = WidgetDependencyProvider.provideWidgetStateDao(context)
        val colorDao = WidgetDependencyProvider.provideCustomColorsStateDao(context)
        // remember keeps the first read for the life of this composition, so later recompositions
        // reuse that snapshot instead of querying the DAO again.
        val state = remember { dao.getGroceriesWidgetData() }
        val colors = remember { colorDao.getColors() }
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
        bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>,
        lists: Map<UUID, UserTodoListDetail> = emptyMap(),
        customColors: CustomColors
    ) {
        val context = LocalContext.current

        PribedorWidget(
            false,
            title = context.getString(R.string.grocery_list),
            action = {
                val tint = ColorProvider(Color.White, Color.Black)
                val buttonBackgroundColor = ColorProvider(Color.Black, Color.White)
                val key = ActionParameters.Key<String>("listId")
                CircleButton(
                    icon = R.drawable.ic_plus,
                    tint = tint,
                    buttonBackgroundColor = buttonBackgroundColor,
                    onClick = actionStartActivity<MainActivity>(actionParametersOf(ActionParameters.Key<String>("action") to "new_todo", key to listId?.toString().toString()))
                )
            },
        ) {
            TodoBuckets(bucketedTodos, lists, customColors, showOnly12HourTimes = true, types = UserTodoListType.GROCERY)
        }
    }
}
