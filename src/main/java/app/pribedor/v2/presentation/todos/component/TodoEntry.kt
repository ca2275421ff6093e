package app.pribedor.v2.presentation.todos.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.pribedorCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.presentation.components.PribedorCheckbox
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.monthDayTime

import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

import java.time.OffsetDateTime
import java.util.UUID

@Composable
fun TodoEntry(
    todo: UserTodo,
    customColors: CustomColors,
    color: Color? = null,
    modifier: Modifier = Modifier,
    bucket: UserTodoBucket? = null,
    showSubtitle: Boolean = true,
    showAssigneeStrip: Boolean = true,
    navigator: DestinationsNavigator,
    size: TodoEntrySize = TodoEntrySize.Regular,
    shadowElevation: Dp = 0.dp,
    shape: Shape = pribedorShapes.medium,
    listType: UserTodoListType = UserTodoListType.GENERIC,
    navigateOnClick: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    isNetworkAvailable: Boolean? = true,
    backgroundColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
    viewModel: TodoEntryViewModel = hiltViewModel(),
) {
    val onUpdateTodoCompleted: (Boolean) -> Unit =
        remember(viewModel, todo) {
            { completed ->
                viewModel.onTriggerEvent(
                    TodoEntryEvent.UpdateTodoCompleted(todo.todoId, completed),
                )
            }
        }
    TodoEntryContent(
        todo = todo,
        customColors = customColors,
        color = color,
        modifier = modifier,
        bucket = bucket,
        showSubtitle = showSubtitle,
        showAssigneeStrip = showAssigneeStrip,
        navigator = navigator,
        size = size,
        shadowElevation = shadowElevation,
        shape = shape,
        listType = listType,
        navigateOnClick = navigateOnClick,
        onCheckedChange = onCheckedChange,
        onUpdateTodoCompleted = onUpdateTodoCompleted,
        isNetworkAvailable = isNetworkAvailable,
        backgroundColor = backgroundColor,
    )
}

@Composable
fun TodoEntrySize.textStyle(): TextStyle =
    when (this) {
        TodoEntrySize.Small -> pribedorTypography.labelSmall
        TodoEntrySize.Regular -> pribedorTypography.bodySmall
    }

/**
 * Holds the layout without touching the view model. All writes go out through
 * onUpdateTodoCompleted and onCheckedChange.
 */
@Composable
private fun TodoEntryContent(
    todo: UserTodo,
    customColors: CustomColors,
    color: Color? = null,
    modifier: Modifier = Modifier,
    bucket: UserTodoBucket? = null,
    showSubtitle: Boolean = true,
    showAssigneeStrip: Boolean = true,
    navigator: DestinationsNavigator,
    size: TodoEntrySize = TodoEntrySize.Regular,
    shadowElevation: Dp = 0.dp,
    shape: Shape = pribedorShapes.medium,
    listType: UserTodoListType = UserTodoListType.GENERIC,
    navigateOnClick: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    onUpdateTodoCompleted: (Boolean) -> Unit,
    isNetworkAvailable: Boolean? = true,
    backgroundColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
) {
    val context = LocalContext.current

    val formattedDueDate =
        todo.dueAt?.let { dueAt ->
            dueAt.monthDayTime(context)
        } ?: ""

    val state =
        remember(
            listType,
            todo,
            showAssigneeStrip,
            showSubtitle,
            navigateOnClick,
            isNetworkAvailable,
            color,
            customColors,
        ) {
            val overdueString =
                context.getString(
                    R.string.overdue_s,
                    formattedDueDate,
                )
            TodoEntryState(
                size = size,
                todo = todo,
                listType = listType,
                showAssigneeStrip = showAssigneeStrip,
                showSubtitle = showSubtitle,
                navigateOnClick = navigateOnClick,
                isNetworkAvailable = isNetworkAvailable,
                color = color,
                customColors = customColors,
                formattedDueAt = formattedDueDate,
                formattedFullDueAt = overdueString,
            )
        }

    // Single-click guarded navigation to the todo details
    val indication = LocalIndication.current

    // Modifier order matters here. The shadow comes before the clip so it draws outside the shape,
    // the background follows the clip so it fills only the shape, and clickable comes last so its
    // indication stays within the clipped shape.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = size.height)
                .shadow(shadowElevation)
                .clip(shape)
                .background(backgroundColor)
                .composed {
                    // composed gives this modifier its own remember scope. The cutter and the
                    // interaction source therefore survive recompositions of the row instead of
                    // being recreated on each pass.
                    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                    val mutableInteractionSource = remember { MutableInteractionSource() }
                    clickable(
                        mutableInteractionSource,
                        indication,
                        onClick = {
                            multipleEventsCutter.processEvent {
                                // When the state disables navigation, a tap still shows the
                                // indication but does nothing else. The category name is null when
                                // there is no bucket or the bucket has no itemCategory.
                                if (state.shouldEnableNavigation) {
                                    navigator.navigate(
                                        TodoDetailRootDestination(
                                            todo.todoId,
                                            listType,
                                            bucket?.itemCategory?.name,
                                        ),
                                    )
                                }
                            }
                        },
                    )
                },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The strip is an empty Column painted with derivedColor. fillMaxHeight stretches it to
        // the row's height, which is at least size.height.
        if (state.shouldShowAssigneeStrip) {
            Column(
                modifier =
                    Modifier
                        .width(size.assigneeStripWidth)
                        .fillMaxHeight()
                        .background(state.derivedColor),
            ) {}
        }
        if (state.shouldShowCheckbox) {
            Column(
                modifier =
                    Modifier.padding(start = PribedorSizes.smallPadding),
            ) {
                PribedorCheckbox(
                    checked = todo.completed,
                    onCheckedChange =
                        remember(state, onUpdateTodoCompleted, onCheckedChange) {
                            { checked ->
                                if (state.shouldEnableCheckboxInteraction) {
                                    // The view model event is sent first, then the caller's own
                                    // callback runs with the same value.
                                    onUpdateTodoCompleted(checked)
                                    onCheckedChange(checked)
                                }
                            }
                        },
                    checkedColor = state.derivedColor,
                    checkmarkColor = if (pribedorDarkMode) darkerGray else Color.White,
                    size = size.checkboxSize,
                )
            }
        }

        // Weights share the width left after the strip and checkbox. With the recurring icon
        // present this column gets 0.7 / (0.7 + 0.1) = 87.5% of it. Without the icon it takes all
        // of it.
        Column(modifier = Modifier.padding(start = 8.dp).weight(0.7f)) {
            val style = size.textStyle()
            Text(
                text = todo.name,
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style =
                    if (todo.completed) {
                        style
                            .copy(
                                textDecoration = TextDecoration.LineThrough,
                            )
                    } else {
                        style
                    },
            )
            if (state.shouldShowSubtitle) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null subtitle is shown as an empty Text, so the row keeps its height. The
                    // fixed 10.sp font size ignores the entry size.
                    Text(
                        text = state.subtitleText(LocalContext.current) ?: "",
                        color = state.subtitleColor,
                        fontSize = 10.sp,
                    )
                }
            }
        }
        // The icon has a null contentDescription, so accessibility services treat it as decorative
        // and skip it.
        if (state.shouldShowRecurringIcon) {
            Icon(
                imageVector = Icons.Default.Autorenew,
                contentDescription = null,
                modifier =
                    Modifier
                        .weight(0.1f)
                        .padding(end = 4.dp)
                        .size(24.dp),
                tint = backgroundGrey,
            )
        }
    }
}

@Composable
fun PreviewTodoEntry(darkTheme: Boolean = true) {
    PribedorTheme(
        darkTheme = darkTheme,
    ) {
        val context = LocalContext.current
        val navigator = EmptyDestinationsNavigator
        val userTodo = TodoStubs.myTodo.copy(name = "Hello, World!", completed = true)
        Column {
            TodoEntry(
                userTodo,
                customColors = context.pribedorCustomColors,
                navigator = navigator,
                size = TodoEntrySize.Small,
            )
            TodoEntry(
                userTodo,
                customColors = context.pribedorCustomColors,
                navigator = navigator,
                size = TodoEntrySize.Regular,
                showAssigneeStrip = false,
            )
            TodoEntry(
                userTodo,
                customColors = context.pribedorCustomColors,
                navigator = navigator,
                size = TodoEntrySize.Regular,
            )
            TodoEntry(
                userTodo,
                customColors = context.pribedorCustomColors,
                navigator = navigator,
                isNetworkAvailable = false,
            )
        }
    }
}

@Composable
@Preview
@PreviewFontScale
private fun PreviewTodoEntryLightMode() {
    // Passes false to render the light theme. @PreviewFontScale repeats the preview at several
    // font scales.
    PreviewTodoEntry(false)
}

@Composable
@Preview
@PreviewFontScale
private fun PreviewTodoEntryDarkMode() {
    // Relies on the default darkTheme = true to render the dark theme.
    PreviewTodoEntry()
}
