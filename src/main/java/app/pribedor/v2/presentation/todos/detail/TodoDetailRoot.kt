package app.pribedor.v2.presentation.todos.detail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserComment
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorCustomShapes
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.ext.assigneeTitle
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.previewstubs.UserStubs
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import app.pribedor.v2.presentation.components.CommentsSection
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorMarkdownText
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.labelForTodo
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.withDayOfWeek
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.component.TodoEntry
import app.pribedor.v2.presentation.todos.lists.hasAssignee
import app.pribedor.v2.presentation.todos.lists.hasDueBy
import app.pribedor.v2.presentation.todos.lists.pageTitle
import app.pribedor.v2.presentation.todos.lists.typeNameResId
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

@Destination<RootGraph>
@Composable
fun TodoDetailRoot(
    todoId: UUID,
    listType: UserTodoListType? = null,
    categoryName: String? = null,
    navigator: DestinationsNavigator,
    viewModel: TodoDetailViewModel = hiltViewModel(),
) {
    // Keyed on viewModel, so these events are sent once for each view model instance and not on
    // every recomposition. The two events given `this` receive the effect's CoroutineScope, which
    // is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(TodoDetailEvent.LoadSeenStartDate)
        viewModel.onTriggerEvent(TodoDetailEvent.SubscribeUserChanges)
        viewModel.onTriggerEvent(TodoDetailEvent.SubscribeTodoDetailChanges(todoId))
        viewModel.onTriggerEvent(TodoDetailEvent.SubscribeNetworkAvailabilityChanges(this))
        viewModel.onTriggerEvent(TodoDetailEvent.SubscribeToCustomColorChanges(this))
        viewModel.onTriggerEvent(TodoDetailEvent.LoadComments(todoId))
    }

    val context: Context = LocalContext.current

    // collectAsState recomposes this function each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()
    val viewState = if (state is BaseViewState.Data<*>) {
        @Suppress("UNCHECKED_CAST")
        (state as BaseViewState.Data<TodoDetailViewState>).value
    } else {
        null
    }
    val user = viewState?.user
    val isNetworkAvailable = viewState?.isNetworkAvailable

    TodoDetailScreen(
        navigator = navigator,
        viewModel = viewModel,
        user = user,
        todoId = todoId,
        listType = listType,
        isNetworkAvailable = isNetworkAvailable,
        content = {
            when (state) {
                is BaseViewState.Data<*>, BaseViewState.Loading -> {
                    val todo = viewState?.todo
                    val user = viewState?.user

                    // Falls back to the default palette when the state has no custom colors yet.
                    val customColors = viewState?.customColors ?: getDefaultCustomColors()

                    if (todo != null && user != null && viewState != null) {
                        // onDelete sends DeleteTodo and then navigates back straight away, without
                        // waiting for the delete to finish.
                        TodoDetailPage(
                            todo = todo,
                            user = user,
                            listType = listType,
                            isNetworkAvailable = viewState.isNetworkAvailable,
                            customColors = customColors,
                            navigator = navigator,
                            categoryName = categoryName,
                            comments = viewState.comments,
                            onSubmitComment = { content ->
                                viewModel.onTriggerEvent(TodoDetailEvent.SubmitComment(todoId, content))
                            },
                            onCommentsVisible = {
                                viewModel.onTriggerEvent(TodoDetailEvent.MarkCommentsSeen(todoId))
                            },
                            seenStartDate = viewState.seenStartDate,
                            onDelete = {
                                viewModel.onTriggerEvent(TodoDetailEvent.DeleteTodo(todoId))
                                navigator.navigateBack()
                            }
                        )
                    }
                }

                // The retry action on the error view sends LoadTodo rather than repeating the
                // subscribe events above.
                BaseViewState.Empty -> EmptyView()
                is BaseViewState.Error -> ErrorView(
                    throwable = (state as BaseViewState.Error).throwable,
                    navigator = navigator,
                    action = { viewModel.onTriggerEvent(TodoDetailEvent.LoadTodo(todoId)) }
                )
            }
        }
    )
}

/**
 * Wraps content in the sheet scaffold. The parameters that can be null default to hiding the
 * action icons until the root has state to pass in.
 */
@Composable
internal fun TodoDetailScreen(
    navigator: DestinationsNavigator,
    viewModel: TodoDetailViewModel = hiltViewModel(),
    user: User? = null,
    todoId: UUID,
    listType: UserTodoListType? = null,
    isNetworkAvailable: Boolean? = null,
    content: @Composable () -> Unit,
) {
    val title = listType?.pageTitle() ?: stringResource(id = R.string.todo_details)

    PribedorSheetScaffold(
        title = title,
        onBack = { navigator.navigateBack() },
        doneButton = { onClick ->
            if (isNetworkAvailable == true) {
                IconButton(onClick = onClick) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
                // The chat icon needs the CHAT feature flag on the user. Without the flag, only
                // the edit icon is drawn.
                if (user != null && user.hasFlag(FeatureFlag.CHAT)) {
                    IconButton(onClick = {
                        if (user.hasValidSubscription()) {
                            viewModel.onTriggerEvent(TodoDetailEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
                            navigator.navigate(
                                ChatScreenRootDestination(
                                    todoId = todoId,
                                    listType = listType
                                )
                            )
                        } else {
                            // A user who has the chat flag but no valid subscription is sent to
                            // the subscription screen instead.
                            navigator.navigate(SubscriptionRootDestination)
                        }
                    }) {
                        Icon(Icons.Default.Chat, contentDescription = null)
                    }
                }
            }
        },
        onDone = {
            navigator.navigate(MutateTodoEntryRootDestination(false, existingTodoId = todoId))
        },
        content = { content() }
    )
}

@Composable
internal fun TodoDetailPage(
    todo: UserTodo,
    user: User,
    onDelete: () -> Unit,
    navigator: DestinationsNavigator,
    listType: UserTodoListType? = UserTodoListType.GENERIC,
    categoryName: String? = null,
    isNetworkAvailable: Boolean? = null,
    customColors: CustomColors,
    comments: List<UserComment> = emptyList(),
    onSubmitComment: (String) -> Unit = {},
    onCommentsVisible: () -> Unit = {},
    seenStartDate: OffsetDateTime? = null,
) {
    // Local copy so attachment changes show at once; reset when another todo is shown.
    var localTodo by remember(todo.todoId) { mutableStateOf(todo) }

    LaunchedEffect(todo) {
        localTodo = todo
    }

    // A grocery list tints the entry with customColors.shared, shows the tags field and uses the
    // grocery wording on the delete button and in the dialog.
    val isGroceryList = listType == UserTodoListType.GROCERY

    val placeholderShape = RoundedCornerShape(8.dp)

    Column(
        modifier = Modifier
            .placeholder(todo == null, placeholderShape)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val hasAssignee = listType == null || listType.hasAssignee()
        val enumType = listType ?: UserTodoListType.GENERIC

        TodoEntry(
            todo = localTodo,
            customColors = customColors,
            color = if (isGroceryList) customColors.shared else null,
            navigateOnClick = false,
            showAssigneeStrip = hasAssignee,
            navigator = navigator,
            listType = enumType,
        )

        val showSeenIndicator = localTodo.assignee == UserTodoAssignee.BOTH ||
                localTodo.assignee == UserTodoAssignee.PARTNER
        val isTodoAfterSeenStart = seenStartDate == null || seenStartDate.isBefore(localTodo.createdAt)

        if (showSeenIndicator && isTodoAfterSeenStart) {
            // Prefers the partner's nickname, then the partner's first name, then the generic
            // your_partner string.
            val partnerName = user.partnersNickname ?: user.partner?.firstName ?: stringResource(R.string.your_partner)
            // Compares local dates against the device's LocalDate.now(). seenAt.toLocalDate()
            // keeps the date in the timestamp's own offset. Example: if today is day D, a seen
            // date of D gives seen_today, D-1 gives seen_yesterday, and anything else falls
            // through to the formatted date. A null seenByPartnerAt gives not_seen.
            val seenText = localTodo.seenByPartnerAt?.let { seenAt ->
                val today = LocalDate.now()
                val seenDate = seenAt.toLocalDate()
                when (seenDate) {
                    today -> stringResource(R.string.seen_today, partnerName)
                    today.minusDays(1) -> stringResource(R.string.seen_yesterday, partnerName)
                    else -> {
                        // ofPattern without an explicit locale uses the default locale, so the
                        // abbreviated month name follows the device language.
                        val formatted = seenDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
                        stringResource(R.string.seen_on_date, partnerName, formatted)
                    }
                }
            } ?: stringResource(R.string.not_seen, partnerName)

            Text(
                text = seenText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = PribedorSizes.extraSmallPadding,
                        bottom = PribedorSizes.smallPadding
                    ),
                color = grey,
                style = pribedorTypography.bodySmall
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Always drawn. When hasAssignee is false, the assignee row is left out.
        AssigneeSection(todo = localTodo, user = user, hasAssignee = hasAssignee)

        // The due-by and alert rows are shown only for list types with a due date, or when
        // listType is null.
        if (listType == null || listType.hasDueBy()) {
            Spacer(modifier = Modifier.height(16.dp))

            DueBySection(localTodo)
        }

        localTodo.todoListName?.let { listName ->
            Spacer(modifier = Modifier.height(16.dp))

            ListSection(listName, listType)
        }

        // The tags row needs both a grocery list and a category name passed in through navigation.
        if (isGroceryList && categoryName != null) {
            Spacer(modifier = Modifier.height(16.dp))

            PribedorReadOnlyField(
                label = stringResource(R.string.tags),
                value = categoryName,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(PribedorSizes.mediumShape)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // readOnly is true, but both callbacks only change localTodo and send no view model event.
        // On upload, the upload id list is deduplicated with distinct, while the attachment itself
        // is appended without a duplicate check. On delete, every id and attachment matching
        // uploadId is removed.
        AttachmentsView(
            attachments = localTodo.attachments,
            navigator = navigator,
            onUploadCompleted = { attachment ->
                localTodo = localTodo.copy(
                    attachmentUploadIds = (localTodo.attachmentUploadIds + attachment.uploadId).distinct(),
                    attachments = localTodo.attachments + attachment
                )
            },
            onDeleteConfirmed = { uploadId ->
                val current = localTodo
                val remainingUploadIds = localTodo.attachmentUploadIds.filter { it != uploadId }
                val remainingAttachments = localTodo.attachments.filter { it.uploadId != uploadId }
                localTodo = current.copy(
                    attachmentUploadIds = remainingUploadIds,
                    attachments = remainingAttachments
                )
            },
            readOnly = true
        )

        // Notes are drawn only when non-null and non-empty. value is null so that the field shows
        // the markdown passed in valueComp instead of plain text.
        localTodo.notes?.let { notes ->
            if (notes.isNotEmpty()) {
                PribedorReadOnlyField(
                    label = stringResource(R.string.notes),
                    value = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding),
                    valueComp = {
                        PribedorMarkdownText(
                            markdown = localTodo.notes ?: "",
                            modifier = Modifier.padding(top = PribedorSizes.padding),
                            color = grey
                        )
                    },
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        CommentsSection(
            comments = comments,
            user = user,
            customColors = customColors,
            onSubmit = onSubmitComment,
            onCommentsVisible = onCommentsVisible,
            seenStartDate = seenStartDate
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Delete is offered only when the network flag is exactly true, in the same way as the
        // edit icon.
        if (isNetworkAvailable == true) {
            DeleteButton(
                onDelete = onDelete,
                isGroceryList = isGroceryList
            )
        }
    }
}

/**
 * Builds a stacked group of read-only fields with a rounded top on the first row and a rounded
 * bottom on the last. When hasAssignee is false, the created row takes over the rounded top
 * corners.
 */
@Composable
private fun AssigneeSection(
    todo: UserTodo,
    user: User,
    hasAssignee: Boolean = true,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (hasAssignee) {
            PribedorReadOnlyField(
                label = stringResource(R.string.assignee),
                value = todo.assigneeTitle(user),
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(PribedorSizes.mediumShape, PribedorSizes.mediumShape, 0.dp, 0.dp)
            )

            PribedorDivider()
        }

        // Created and updated times are formatted with their day of week using the current
        // Context.
        PribedorReadOnlyField(
            label = stringResource(R.string.created),
            value = todo.createdAt.withDayOfWeek(LocalContext.current),
            modifier = Modifier.fillMaxWidth(),
            shape = if (hasAssignee) RoundedCornerShape(0.dp) else RoundedCornerShape(PribedorSizes.mediumShape, PribedorSizes.mediumShape, 0.dp, 0.dp)
        )

        PribedorDivider()

        PribedorReadOnlyField(
            label = stringResource(R.string.updated),
            value = todo.updatedAt.withDayOfWeek(LocalContext.current),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp, 0.dp, PribedorSizes.mediumShape, PribedorSizes.mediumShape)
        )
    }
}

/**
 * Shows the due date, falling back to the someday string when dueAt is null, followed by the first
 * alert reminder's label or the none string.
 */
@Composable
private fun DueBySection(
    todo: UserTodo,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PribedorReadOnlyField(
            label = stringResource(R.string.due_by),
            value = todo.dueAt?.withDayOfWeek(LocalContext.current) ?: stringResource(R.string.someday),
            modifier = Modifier.fillMaxWidth(),
            shape = PribedorCustomShapes.mediumTop
        )

        PribedorDivider()

        PribedorReadOnlyField(
            label = stringResource(R.string.alert),
            value = todo.alertReminders?.firstOrNull()?.labelForTodo() ?: stringResource(R.string.none),
            modifier = Modifier.fillMaxWidth(),
            shape = if (todo.alertReminders?.getOrNull(1)?.unit != null && todo.alertReminders?.getOrNull(1)?.unit != DurationUnit.NONE) {
                PribedorCustomShapes.mediumBottom
            } else {
                PribedorCustomShapes.mediumBottom
            }
        )

        // The second alert row appears only when a second reminder exists and its unit is neither
        // null nor NONE. Example: reminders holding [first, second with unit NONE] give a single
        // alert row.
        if (todo.alertReminders?.getOrNull(1)?.unit != null && todo.alertReminders?.getOrNull(1)?.unit != DurationUnit.NONE) {
            PribedorDivider()

            PribedorReadOnlyField(
                label = stringResource(R.string.second_alert),
                value = todo.alertReminders?.getOrNull(1)?.labelForTodo() ?: stringResource(R.string.none),
                modifier = Modifier.fillMaxWidth(),
                shape = PribedorCustomShapes.mediumBottom
            )
        }
    }
}

/**
 * Labels the list row with the list type's own name resource, or the generic list string when
 * listType is null.
 */
@Composable
private fun ListSection(
    listName: String,
    listType: UserTodoListType? = null
) {
    PribedorReadOnlyField(
        label = stringResource(id = listType?.typeNameResId() ?: R.string.list),
        value = listName,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Owns the dialog's visibility state. Tapping the button only opens the dialog, so onDelete runs
 * only when the dialog's confirm action calls it.
 */
@Composable
private fun DeleteButton(
    onDelete: () -> Unit,
    isGroceryList: Boolean = false
) {
    // remember keeps the open or closed state across recompositions but not after this button
    // leaves composition.
    val deleteDialogVisible = remember { mutableStateOf(false) }

    PribedorTextButton(
        text = stringResource(if (isGroceryList) R.string.delete_grocery else R.string.delete_todo),
        onClick = { deleteDialogVisible.value = true },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = PribedorSizes.padding),
        textStyle = pribedorTypography.bodyLarge,
        textColor = pribedorColors.error
    )

    DeleteDialog(deleteDialogVisible, isGroceryList, onDelete)
}

/**
 * The MutableState is shared with DeleteButton so the dialog can close itself. The warning text is
 * chosen by the same grocery flag as the button label.
 */
@Composable
private fun DeleteDialog(
    deleteDialogVisible: MutableState<Boolean>,
    isGroceryList: Boolean = false,
    onConfirm: () -> Unit
) {
    PribedorDialog(
        openState = deleteDialogVisible,
        title = stringResource(R.string.are_you_sure),
        onConfirm = onConfirm,
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel)
    ) {
        Text(
            text = stringResource(if (isGroceryList) R.string.deleting_grocery_warning else R.string.deleting_todo_warning),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.bodyLarge
        )
    }
}

@Preview
@Composable
private fun PreviewTodoDetailScreen() {
    PribedorTheme {
        TodoDetailScreen(
            navigator = EmptyDestinationsNavigator,
            viewModel = hiltViewModel(),
            user = UserStubs.user,
            todoId = UUID.randomUUID(),
            isNetworkAvailable = true,
            content = {
                TodoDetailPage(
                    todo = TodoStubs.myTodo.copy(
                        name = "Test Todo",
                        notes = "Test note",
                        dueAt = OffsetDateTime.now(),
                        assignee = UserTodoAssignee.BOTH
                    ),
                    user = UserStubs.user,
                    listType = UserTodoListType.GENERIC,
                    navigator = EmptyDestinationsNavigator,
                    onDelete = {},
                    categoryName = null,
                    isNetworkAvailable = true,
                    customColors = getDefaultCustomColors()
                )
            }
        )
    }
}
