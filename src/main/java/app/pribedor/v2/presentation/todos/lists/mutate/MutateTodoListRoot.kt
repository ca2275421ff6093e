package app.pribedor.v2.presentation.todos.lists.mutate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.generated.destinations.TodoListsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

// Title resources as (edit title, new title).
private fun UserTodoListType.titleIds(): Pair<Int, Int> = when (this) {
    UserTodoListType.CHECKLIST ->
        R.string.edit_checklist to R.string.new_checklist
    UserTodoListType.GROCERY ->
        R.string.edit_grocery_list to R.string.new_grocery_list
    UserTodoListType.SIMPLE ->
        R.string.edit_simple_list to R.string.new_simple_list
    else ->
        R.string.edit_todo_list to R.string.new_todo_list
}

private fun UserTodoListType.typeId(): Int = when (this) {
    UserTodoListType.CHECKLIST -> R.string.checklist
    UserTodoListType.GROCERY -> R.string.grocery_list
    UserTodoListType.SIMPLE -> R.string.simple_list
    else -> R.string.todo_list
}

private fun UserTodoListType.typeDescId(): Int = when (this) {
    UserTodoListType.CHECKLIST -> R.string.checklist_type_description
    UserTodoListType.GROCERY -> R.string.grocery_list_type_description
    UserTodoListType.SIMPLE -> R.string.simple_list_type_description
    else -> R.string.todo_list_type_description
}

/**
 * A null listId means a new list is being created. A non-null listType overrides the type of the
 * loaded list when choosing strings and the type to save.
 */
@Composable
fun MutateTodoListRoot(
    listId: UUID?,
    listType: UserTodoListType?,
    navigator: DestinationsNavigator,
    viewModel: MutateTodoListViewModel = hiltViewModel()
) {

    // Keyed on the view model, so both events are sent once per view model instance and not on
    // every recomposition. GetList receives null when creating.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MutateTodoListEvent.GetList(listId))
        viewModel.onTriggerEvent(MutateTodoListEvent.SubscribeUserChanges)
    }

    // collectAsState recomposes this function on each emission; the same state is read again in
    // the when below.
    val state = viewModel.uiState.collectAsState()
    val viewState = state.value
    // Null in every state except Data, and Data may itself hold no list yet.
    val mutatingList: TodoList? = (viewState as? BaseViewState.Data)?.value?.mutatingList
    // Example: opening with listType GROCERY and listId null gives the title new_grocery_list,
    // whatever type the loaded list carries.
    val currentType = listType ?: mutatingList?.listType

    // Used when neither a listType nor a loaded list is available, for example while loading with
    // no listType passed.
    val (titleEdit, titleNew) = currentType?.titleIds()
        ?: (R.string.edit_todo_list to R.string.new_todo_list)
    val title = stringResource(
        if (listId == null) titleNew else titleEdit
    )

    val onBack: () -> Unit = { navigator.navigateBack() }
    // Falls back to GENERIC when no type is known. Navigation back happens right after the event
    // is sent, so a failed save is not shown on this screen.
    val onSave: () -> Unit = {
        viewModel.onTriggerEvent(MutateTodoListEvent.SaveTodoList(currentType ?: UserTodoListType.GENERIC))
        navigator.navigateBack()
    }

    // The done button stays disabled while the list name is null or empty. That includes the whole
    // Loading state, because mutatingList is null there.
    PribedorSheetScaffold(
        title = title,
        onBack = onBack,
        onDone = onSave,
        doneButton = { onClick ->
            val text = stringResource(
                if (listId == null) R.string.add else R.string.update
            ).uppercase()
            val enabled = mutatingList?.name.isNullOrEmpty().not()
            DoneButton(
                text = text,
                onClick = onClick,
                enabled = enabled
            )
        }
    ) {
        // Loading draws the page with placeholders and no-op callbacks. The Error retry sends
        // GetList again with the same listId. Delete sends DeleteList only when a listId exists,
        // then navigates to the lists root instead of back.
        when (val state = state.value) {
            is BaseViewState.Loading -> MutateTodoListPage(
                partnerName = null,
                mutatingList = null,
                setMutatingList = {},
                onDelete = {},
                placeholders = true,
                isUpdate = false
            )
            is BaseViewState.Error -> ErrorView(
                throwable = state.throwable,
                navigator = navigator,
                action = {
                    viewModel.onTriggerEvent(MutateTodoListEvent.GetList(listId))
                }
            )
            is BaseViewState.Data -> MutateTodoListPage(
                partnerName = state.value.user?.partnerName(),
                mutatingList = mutatingList,
                setMutatingList = { list ->
                    viewModel.onTriggerEvent(MutateTodoListEvent.SetMutatingList(list))
                },
                onDelete = {
                    listId?.let { viewModel.onTriggerEvent(MutateTodoListEvent.DeleteList(it)) }
                    navigator.navigate(TodoListsRootDestination)
                },
                placeholders = mutatingList == null,
                isUpdate = listId != null,
                currentListType = currentType
            )
            is BaseViewState.Empty -> EmptyView()
        }
    }

}

/**
 * Holds no form state of its own; each value comes from mutatingList and each change goes through
 * setMutatingList. The only local state is the delete dialog flag.
 */
@Composable
private fun MutateTodoListPage(
    partnerName: String?,
    mutatingList: TodoList?,
    setMutatingList: (TodoList) -> Unit,
    onDelete: () -> Unit,
    placeholders: Boolean,
    isUpdate: Boolean,
    currentListType: UserTodoListType? = null
) {
    // Kept across recompositions by remember, but reset to false if the page leaves composition.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Uses the same fallback strings as the else branches when no type is known.
    val typeRes = currentListType?.typeId() ?: R.string.todo_list
    val descRes = currentListType?.typeDescId() ?: R.string.todo_list_type_description
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Typing is ignored while mutatingList is null, so the placeholder field cannot be edited.
        // Each keystroke sends a whole copied list with the new name.
        PribedorTextField(
            value = mutatingList?.name ?: "",
            onValueChange = { name ->
                mutatingList?.let { setMutatingList(it.copy(name = name)) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.padding)
                .placeholder(placeholders, RoundedCornerShape(8.dp)),
            label = stringResource(id = R.string.list_name)
        )
        // The type is only displayed here and cannot be changed on this page. The 200dp column
        // keeps the right-aligned label and its wrapping description to one side of the row.
        PribedorReadOnlyField(
            stringResource(id = R.string.list_type),
            null,
            valueComp = {
                Column (
                    modifier = Modifier.width(200.dp)
                ){
                    Text(
                        text = stringResource(id = typeRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = PribedorSizes.smallPadding),
                        color = pribedorColors.onPrimary,
                        textAlign = TextAlign.End,
                        style = pribedorTypography.bodyLarge
                    )
                    Text(
                        text = stringResource(id = descRes),
                        color = grey,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Visible,
                        softWrap = true
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.padding),
            shape = RoundedCornerShape(PribedorSizes.mediumShape)
        )
        // Shows unchecked while no list is loaded. The label inserts the partner's name, or the
        // your_partner string when partnerName is null.
        PribedorSwitch(
            checked = mutatingList?.privateList ?: false,
            onCheckedChange = { isPrivate ->
                mutatingList?.let { setMutatingList(it.copy(privateList = isPrivate)) }
            },
            modifier = Modifier
                .padding(bottom = PribedorSizes.padding)
                .fillMaxWidth()
                .placeholder(placeholders, RoundedCornerShape(8.dp)),
            padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
            label = stringResource(
                id = R.string.hide_from_s,
                partnerName ?: stringResource(id = R.string.your_partner)
            )
        )
        // Shown only when editing an existing list whose data has loaded; it is never shown while
        // creating.
        if (isUpdate && !placeholders) {
            // This button only opens the confirmation dialog; the deletion itself runs from the
            // dialog's confirm action.
            PribedorTextButton(
                text = stringResource(id = R.string.delete_todo_list),
                onClick = { showDeleteDialog.value = true },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 24.dp
                    ),
                textStyle = pribedorTypography.headlineMedium,
                textColor = red
            )
        }
    }
    // Shown while showDeleteDialog is true; confirming calls onDelete, which sends the delete and
    // navigates away.
    PribedorDialog(
        title = stringResource(id = R.string.are_you_sure),
        onConfirm = onDelete,
        confirmButtonText = stringResource(id = R.string.delete),
        dismissButtonText = stringResource(id = R.string.cancel),
        openState = showDeleteDialog
    ) {
    }
}

/**
 * Renders update mode without placeholders. With mutatingList null the fields are empty, but the
 * delete button still appears.
 */
@Preview
@Composable
private fun PreviewMutateTodoListPage() {
    PribedorTheme {
        MutateTodoListPage(
            partnerName = null,
            mutatingList = null,
            setMutatingList = {},
            onDelete = {},
            placeholders = false,
            isUpdate = true
        )
    }
}
