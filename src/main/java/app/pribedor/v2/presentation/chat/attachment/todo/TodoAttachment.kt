package app.pribedor.v2.presentation.chat.attachment.todo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.component.TodoEntry
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.models.Attachment
import java.util.UUID

/**
 * Returns true only when the value equals Boolean true, so a string such as "true" yields false.
 */
val getBoolean: (Any) -> Boolean = { value -> value == true }

@Composable
fun TodoAttachmentContent(
    navigator: DestinationsNavigator, modifier: Modifier, attachment: Attachment,
    customColors: CustomColors, viewModel: TodoAttachmentViewModel = hiltViewModel()
) {

    // Null when the key is absent, and a present value that is not a valid UUID string makes
    // UUID.fromString throw.
    val todoId = attachment.extraData["todoId"]?.let {
        UUID.fromString(attachment.extraData["todoId"].toString())
    }
    val entriesViewState =
        viewModel.uiState.collectAsState().value as? BaseViewState.Data<TodoAttachmentViewState>
    val todo = entriesViewState?.value?.todoMap
    LaunchedEffect(viewModel, todo) {
        todoId?.let {
            viewModel.onTriggerEvent(
                TodoAttachmentEvent.SubscribeTodoDetailChanges(todoId)
            )
        }
    }
    // Null while the state is not BaseViewState.Data or the map has no entry for this id, and in
    // that case nothing is drawn.
    val data = entriesViewState?.value?.todoMap?.get(todoId)

    // A missing key becomes the string "null", and valueOf throws for that or for any name that is
    // not in the enum.
    val listType = UserTodoListType.valueOf(attachment.extraData["listType"].toString())
    // Grocery lists are drawn in blue, and every other list type passes a null color.
    val isGroceryList = listType == UserTodoListType.GROCERY

    data?.let {
        TodoEntry(
            todo = data,
            modifier = modifier,
            customColors = customColors,
            navigator = navigator,
            listType = listType,
            color = if (isGroceryList) blue else null
        )
    }
}

@Composable
fun TodoAttachmentPreview(
    navigator: DestinationsNavigator,
    attachment: Attachment,
    onAttachmentRemoved: (Attachment) -> Unit,
    customColors: CustomColors
) {
    // The Box stacks both columns, so the cancel button, aligned to the end, sits over the top
    // right of the padded content.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.largerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TodoAttachmentContent(
                navigator = navigator,
                attachment = attachment,
                customColors = customColors,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = PribedorSizes.extraSmallPadding
                    )
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            MaterialIconButton(onClick = { onAttachmentRemoved(attachment) }, icon = Icons.Filled.Cancel)
        }
    }
}

fun getTodoAttachmentFactory(
    navigator: DestinationsNavigator, customColors: CustomColors
):
        AttachmentFactory {
    return AttachmentFactory(
        canHandle = { attachments: List<Attachment> ->
            attachments.any { it.type == "todo" }
        },

        content = { modifier, attachmentState ->
            TodoAttachmentContent(
                navigator = navigator,
                attachment = attachmentState.message.attachments[0],
                customColors = customColors,
                modifier = modifier.padding(PribedorSizes.padding)
            )
        },

        previewContent = { _, attachments, onAttachmentRemoved ->
            TodoAttachmentPreview(
                navigator = navigator,
                attachment = attachments[0],
                onAttachmentRemoved = onAttachmentRemoved,
                customColors = customColors
            )
        },
    )
}

fun getTodoAttachment(
    todo: UserTodo,
    listType: UserTodoListType?
): Attachment {

    val isGroceryList = listType == UserTodoListType.GROCERY
    val extra = UserTodoListType.GENERIC

    // listType is stored as the enum itself, and the reader turns it back with toString and
    // valueOf, so GROCERY is stored, read as "GROCERY" and parsed back to GROCERY.
    val result = mapOf(
        "todoId" to todo.todoId.toString(),
        "todoName" to todo.name,
        "assignee" to if (isGroceryList) UserTodoAssignee.BOTH.toString() else todo.assignee,
        "completed" to todo.completed,
        "privateTodo" to todo.privateTodo,
        "generated" to todo.generated,
        "seen" to (todo.seen as Any),
        "todoListPrivate" to todo.todoListPrivate,
        "createdByUserId" to todo.createdByUserId.toString(),
        "listType" to (listType ?: extra)
    )

    return Attachment(
        type = "todo",
        extraData = result
    )
}
