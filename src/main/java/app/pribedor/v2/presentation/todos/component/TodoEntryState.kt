package app.pribedor.v2.presentation.todos.component

import android.content.Context

import androidx.compose.ui.graphics.Color

import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.ext.color as assigneeColor
import app.pribedor.v2.presentation.ext.format

import java.time.OffsetDateTime

data class TodoEntryState(
    private val size: TodoEntrySize = TodoEntrySize.Regular,
    private val todo: UserTodo,
    private val listType: UserTodoListType,
    private val showAssigneeStrip: Boolean = true,
    private val showSubtitle: Boolean = true,
    private val navigateOnClick: Boolean = true,
    private val isNetworkAvailable: Boolean? = true,
    private val color: Color? = null,
    private val customColors: CustomColors = defaultCustomColors,
    private val formattedDueAt: String,
    private val formattedFullDueAt: String,
) {
    val shouldShowAssigneeStrip = showAssigneeStrip
    val shouldShowCheckbox = listType != UserTodoListType.SIMPLE
    val shouldShowRecurringIcon = todo.recurringRule != null
    val isOverdue = todo.dueAt?.isBefore(OffsetDateTime.now()) == true && !todo.completed
    val shouldEnableNavigation = navigateOnClick
    val shouldEnableCheckboxInteraction = isNetworkAvailable == true
    /**
     * Grocery lists always use the shared custom colour and ignore any explicit colour; other
     * lists prefer the explicit colour and otherwise use the assignee's colour.
     */
    val derivedColor =
        if (listType == UserTodoListType.GROCERY) customColors.shared else color ?: todo.assignee.assigneeColor(customColors)
    /**
     * Hidden when disabled or when there is neither a due time nor a list name to show.
     */
    val shouldShowSubtitle = showSubtitle && (todo.dueAt != null || todo.todoListName != null)
    val subtitleColor = when {
        isOverdue -> pribedorColors.error
        else -> grey
    }

    private fun subtitleDateContent(context: Context): String? {
        if (todo.dueAt == null) return null
        return when {
            isOverdue -> formattedFullDueAt
            size == TodoEntrySize.Small -> todo.dueAt!!.toLocalTime().format(context)
            else -> formattedDueAt
        }
    }

    fun subtitleText(context: Context): String? {
        val subtitleDateContent = subtitleDateContent(context)
        return when {
            // With date text D and list name L the result is "D • L"; with only L it is L, and
            // with neither it is null.
            subtitleDateContent != null && todo.todoListName != null -> "$subtitleDateContent \u2022 ${todo.todoListName}"
            subtitleDateContent == null && todo.todoListName != null -> todo.todoListName
            else -> subtitleDateContent
        }
    }
}
