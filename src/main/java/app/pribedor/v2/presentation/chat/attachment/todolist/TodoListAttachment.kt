package app.pribedor.v2.presentation.chat.attachment.todolist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.component.TodoListDetailEntry

import com.ramcosta.composedestinations.generated.destinations.TodosRootBottomSheetDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.models.Attachment

import java.util.UUID

@Composable
fun TodoListAttachmentContent(
    navigator: DestinationsNavigator,
    modifier: Modifier,
    attachment: Attachment,
    customColors: CustomColors,
    viewModel: TodoListAttachmentViewModel = hiltViewModel()
) {
    val extraData = attachment.extraData
    // A missing key turns into the string "null", which fails to parse, so the id is null and
    // nothing is fetched or drawn.
    val todoListId = runCatching { UUID.fromString(extraData["todoListId"].toString()) }.getOrNull()
    if (todoListId != null) {
        // Keyed on the view model, so the fetch runs again only if the view model changes, not
        // when recomposition gives a different attachment.
        LaunchedEffect(viewModel) {
            viewModel.onTriggerEvent(TodoListAttachmentEvent.GetTodoList(todoListId))
        }
    }
    val viewState by viewModel.uiState.collectAsState()
    // Only a Data state supplies a map, so while loading or on error the column renders empty.
    val todoListMap = (viewState as? BaseViewState.Data<TodoListAttachmentViewState>)?.value?.todoListMap
    val todoList = todoListId?.let { todoListMap?.get(it) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Counts may be stored as numbers or numeric strings in the extra data
        val getIntFromExtraData = remember(extraData) {
            { key: String ->
                extraData[key]?.toString()?.toFloatOrNull()?.toInt() ?: 0
            }
        }
        if (todoList != null && todoListId != null) {
            // Counts go through float parsing, so 3, "3" and "3.0" all give 3, while a missing or
            // non-numeric value gives 0.
            val detail = UserTodoListDetail(
                todoList,
                getIntFromExtraData("totalCount"),
                setOf(),
                todoListId
            )
            // Remembered so recomposition reuses the same click lambda unless the navigator or the
            // id changes.
            val onClick = remember(navigator, todoListId) {
                { navigator.navigate(TodosRootBottomSheetDestination(todoListId)) }
            }
            TodoListDetailEntry(detail, onClick, customColors)
        }
    }
}

@Composable
fun TodoListAttachmentPreview(
    navigator: DestinationsNavigator,
    attachment: Attachment,
    onAttachmentRemoved: (Attachment) -> Unit,
    customColors: CustomColors
) {
    // The Box stacks its children, and the end padding on the content leaves room for the cancel
    // button aligned to the end above it.
    Box(modifier = Modifier.fillMaxWidth()) {
        TodoListAttachmentContent(
            navigator = navigator,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = PribedorSizes.largerPadding),
            attachment = attachment,
            customColors = customColors
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // Passes the whole attachment back so the caller can drop exactly this one from the
            // composer.
            val onRemove = remember(attachment, onAttachmentRemoved) { { onAttachmentRemoved(attachment) } }
            MaterialIconButton(onRemove, Icons.Filled.Cancel)
        }
    }
}

fun getTodoListAttachmentFactory(
    navigator: DestinationsNavigator,
    customColors: CustomColors
) = AttachmentFactory(
    canHandle = { attachments ->
        attachments.any { it.type == "todoList" }
    },
    previewContent = { _, attachmentsState, onAttachmentRemoved ->
        TodoListAttachmentPreview(
            navigator = navigator,
            attachment = attachmentsState[0],
            onAttachmentRemoved = onAttachmentRemoved,
            customColors = customColors
        )
    },
    content = { modifier, attachmentState ->
        TodoListAttachmentContent(
            attachment = attachmentState.message.attachments[0],
            navigator = navigator,
            modifier = Modifier.padding(PribedorSizes.padding),
            customColors = customColors
        )
    }
)

/**
 * The id is stored as a string so that the content can parse it back with UUID.fromString.
 * isGroceryList is true only for GROCERY, so a null type gives false.
 */
fun getTodoListAttachment(todoList: UserTodoList, listType: UserTodoListType?) =
    Attachment(
        type = "todoList",
        extraData = mapOf(
            "todoListId" to todoList.todoListId.toString(),
            "todoListName" to todoList.name,
            "isGroceryList" to (listType == UserTodoListType.GROCERY),
            "overdueCount" to todoList.overdueCount,
            "incompleteCount" to todoList.incompleteCount,
            "totalCount" to todoList.totalCount,
            "listType" to todoList.listType
        )
    )
