package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.TextDecoration
import app.pribedor.R
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.ext.monthDayTime
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import app.pribedor.v2.presentation.todos.component.TodoEntrySize
import app.pribedor.v2.presentation.todos.component.TodoEntryState

/**
 * size supplies the font size, the checkbox size and the strip width, and height defaults to 40 dp
 * per row.
 */
@Composable
fun TodoEntry(
    todo: UserTodo,
    listType: UserTodoListType,
    showAssigneeStrip: Boolean,
    showSubtitle: Boolean,
    customColors: CustomColors,
    size: TodoEntrySize = TodoEntrySize.Regular,
    height: Dp = 40.dp,
    onClick: Action,
    onChecked: Action,
) {
    val context = LocalContext.current
    // With no due date the formatted date is an empty string, and that empty value also fills the
    // overdue text below.
    val formattedDate = todo.dueAt?.monthDayTime(context) ?: ""

    val state = remember(listType, todo, showAssigneeStrip, showSubtitle, customColors) {
        // The overdue variant wraps the same month-day-time text in the overdue_s string resource.
        TodoEntryState(
            size = size,
            todo = todo,
            listType = listType,
            showAssigneeStrip = showAssigneeStrip,
            showSubtitle = showSubtitle,
            customColors = customColors,
            formattedDueAt = formattedDate,
            formattedFullDueAt = context.getString(R.string.overdue_s, formattedDate),
        )
    }

    // Completion drives both the strike-through and the checkbox tick. derivedColor colours both
    // the checkbox and the assignee strip.
    BaseEntry(
        modifier = GlanceModifier.fillMaxSize(),
        text = todo.name,
        textDecoration = if (todo.completed) TextDecoration.LineThrough else TextDecoration.None,
        fontSize = size.fontSize,
        subtitle = state.subtitleText(LocalContext.current) ?: "",
        showSubtitle = state.shouldShowSubtitle,
        subtitleColor = state.subtitleColor,
        height = height,
        checkboxColor = state.derivedColor,
        onClick = onClick,
        showCheckbox = true,
        checkboxSize = size.checkboxSize,
        checkboxValue = todo.completed,
        onChecked = onChecked,
        showStrip = state.shouldShowAssigneeStrip,
        stripWidth = size.assigneeStripWidth,
        stripColor = state.derivedColor,
    )
}

@Composable
fun PreviewTodoEntryLightMode() {
    GlanceTheme {
        TodoEntry(
            todo = TodoStubs.myTodo.copy(name = "Water the plants", completed = false),
            listType = UserTodoListType.GENERIC,
            showAssigneeStrip = true,
            showSubtitle = true,
            customColors = defaultCustomColors,
            onClick = action {},
            onChecked = action {},
        )
    }
}
