package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.widget.actions.TodoCheckboxToggleAction
import java.util.UUID

@Composable
fun TodoBucket(
    bucket: UserTodoBucket,
    items: UserTodoBucketItems,
    lists: Map<UUID, UserTodoListDetail> = emptyMap(),
    listType: UserTodoListType = UserTodoListType.GENERIC,
    customColors: CustomColors,
    hasListInContext: Boolean = false,
    showEmptyBuckets: Boolean = true,
) {
    val state = TodoBucketState(
        bucket = bucket,
        items = items,
        listType = listType,
        hasListInContext = hasListInContext,
        showEmptyBuckets = showEmptyBuckets,
        customColors = customColors,
    )

    if (!state.shouldShowBucket) {
        return
    }

    Column(modifier = GlanceModifier.fillMaxWidth()) {
        val context = LocalContext.current
        // Grocery buckets show their own name, or the "other" string when that name is null. Every
        // other bucket type shows the string whose id is state.bucketNameResId.
        val groceryBucketName = if (bucket.type == UserTodoBucketType.Grocery) {
            bucket.name ?: context.getString(R.string.other)
        } else {
            context.getString(state.bucketNameResId)
        }
        TodoBucketHeader(text = groceryBucketName)

        // The empty view replaces all rows. The header above it is still drawn.
        if (state.shouldShowEmptyView) {
            EmptyTodoView(state = state)
        } else {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                // Build combined rows for rendering + spacing based on the final items shown.
                val listDetails = if (state.shouldShowListDetails) state.sortedListDetails else emptyList()
                val rows = buildList(listDetails.size + items.todos.size) {
                    listDetails.forEach { detail -> add(TodoBucketRow.ListDetail(detail)) }
                    items.todos.forEach { todo -> add(TodoBucketRow.Todo(todo)) }
                }.take(5)

                rows.forEachIndexed { index, row ->
                    when (row) {
                        is TodoBucketRow.ListDetail -> {
                            // The list id is sent as a string under "id" with action
                            // "open_todo_list", so MainActivity receives only strings for these
                            // parameters.
                            TodoListDetailEntry(
                                listDetail = row.detail,
                                customColors = customColors,
                                onClick = actionStartActivity<MainActivity>(
                                    parameters = actionParametersOf(
                                        ActionParameters.Key<String>("action") to "open_todo_list",
                                        ActionParameters.Key<String>("id") to row.detail.todoListId.toString(),
                                    ),
                                ),
                            )
                        }
                        is TodoBucketRow.Todo -> {
                            val todo = row.todo
                            TodoEntry(
                                todo = todo.todo,
                                listType = listType,
                                showAssigneeStrip = state.hasAssigneeStrip,
                                showSubtitle = state.hasAssigneeStrip && !hasListInContext,
                                customColors = customColors,
                                onClick = actionStartActivity<MainActivity>(
                                    parameters = actionParametersOf(
                                        ActionParameters.Key<String>("action") to "open_todo",
                                        ActionParameters.Key<String>("id") to todo.todo.todoId.toString(),
                                        ActionParameters.Key<String>("listType") to listType.toString(),
                                    ),
                                ),
                                onChecked = actionRunCallback<TodoCheckboxToggleAction>(
                                    parameters = actionParametersOf(
                                        TodoCheckboxToggleAction.TODO_ID_KEY to todo.todo.todoId.toString(),
                                        TodoCheckboxToggleAction.IS_COMPLETED_KEY to !todo.todo.completed,
                                        TodoCheckboxToggleAction.LIST_TYPE_KEY to
                                            (lists[todo.todo.todoListId]?.list?.listType ?: UserTodoListType.GENERIC)
                                                .toString(),
                                    ),
                                ),
                            )
                        }
                    }
                    // Spacers go only between rows, so n rows get n − 1 gaps and the last row has
                    // no trailing space.
                    if (index < rows.lastIndex) {
                        Spacer(modifier = GlanceModifier.height(PribedorSizes.extraSmallPadding))
                    }
                }
            }
        }
    }
}

/**
 * Draws a centered, vertically padded column with a bold 16sp title over a 12sp description. Both
 * texts are resolved from resource ids held by the state.
 */
@Composable
private fun EmptyTodoView(state: TodoBucketState) {
    val context = LocalContext.current

    Column(
        modifier = GlanceModifier.fillMaxWidth().padding(vertical = PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title colour switches between black by day and white at night. The description below
        // stays grey in both modes.
        Text(
            text = context.getString(state.emptyViewTitleResId),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                color = ColorProvider(day = Color.Black, night = Color.White),
                fontSize = 16.sp,
            ),
        )

        // A small gap separates the title from the description.
        Spacer(modifier = GlanceModifier.height(PribedorSizes.smallPadding))

        Text(
            text = context.getString(state.emptyViewDescriptionResId),
            style = TextStyle(
                fontWeight = FontWeight.Normal,
                color = ColorProvider(day = grey, night = grey),
                fontSize = 12.sp,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTodoBucketLightMode() {
    GlanceTheme {
    }
}
