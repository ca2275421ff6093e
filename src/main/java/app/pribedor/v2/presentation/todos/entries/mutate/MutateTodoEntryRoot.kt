package app.pribedor.v2.presentation.todos.entries.mutate

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.SimpleAttachment
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.shouldShowAppReviewPrompt
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.AlertReminderDropdown
import app.pribedor.v2.presentation.components.AlertReminderMode
import app.pribedor.v2.presentation.components.PribedorDateTimePicker
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorDropdownMenu
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.PribedorRecurrenceSection
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.PopupDirection
import app.pribedor.v2.presentation.components.SearchOption
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.feature.WithFeatureToggle
import app.pribedor.v2.presentation.components.userslider.PribedorUserSlider
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.toSliderValue
import app.pribedor.v2.presentation.ext.toTodoAssignee
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.lists.typeEditNameResId
import app.pribedor.v2.presentation.todos.lists.typeNamePlaceholderResId
import app.pribedor.v2.presentation.todos.lists.typeNewNameResId
import app.pribedor.v2.presentation.todos.lists.hasAssignee
import app.pribedor.v2.presentation.todos.lists.hasDueBy
import com.ramcosta.composedestinations.generated.destinations.TodoCustomRecurrenceRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale
import java.util.UUID

@Composable
fun MutateTodoEntryRoot(
    activity: Activity?,
    navigatedFromQuickAdd: Boolean,
    existingTodoId: UUID? = null,
    newTodo: Todo? = null,
    navigator: DestinationsNavigator,
    viewModel: MutateTodoEntryViewModel
) {
    // Keyed on the view model, so these six events are sent once per view model instance, in the
    // listed order, rather than on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SubscribeUserChanges)
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SubscribeTodoListChanges)
        viewModel.onTriggerEvent(MutateTodoEntryEvent.FetchTodoLists)
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SubscribeItemCategoryChanges)
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SubscribeItemChanges)
        viewModel.onTriggerEvent(MutateTodoEntryEvent.HasSeenAppReviewPrompt)
    }

    LaunchedEffect(existingTodoId, newTodo?.todoId) {
        viewModel.onTriggerEvent(
            MutateTodoEntryEvent.GetTodo(
                existingTodoId = existingTodoId,
                mutatingTodo = newTodo,
                onlyIfNotLoaded = true
            )
        )
    }

    // viewState is null whenever uiState is not BaseViewState.Data. In that case every value
    // derived below is null and the page renders placeholders.
    val viewState =
        viewModel.uiState.collectAsState().value.let { (it as? BaseViewState.Data)?.value }
    val currentLists = viewState?.lists
    val mutatingTodo = viewState?.mutatingTodo
    val isEdit = existingTodoId != null
    val isLoading = mutatingTodo == null || currentLists == null
    val mutatingListId = mutatingTodo?.todoListId
    val mutatingList = currentLists?.firstOrNull { it.todoListId == mutatingListId }

    // Private todos and private lists can only be assigned to the user
    if (mutatingTodo != null && mutatingTodo.assignee.toSliderValue() != UserSliderValue.Me &&
        (mutatingTodo.privateTodo || (mutatingList != null && mutatingList.privateList))
    ) {
        viewModel.onTriggerEvent(
            MutateTodoEntryEvent.SetMutatingTodo(
                mutatingTodo.copy(
                    assignee = UserTodoAssignee.USER
                )
            )
        )
    }

    val typeNewName = mutatingList?.listType?.typeNewNameResId() ?: R.string.new_todo
    val typeEditName =
        mutatingList?.listType?.typeEditNameResId() ?: R.string.edit_todo
    // Controls whether the review dialog is open. It is set to true only from onSave, and both
    // dialog buttons reset it to false.
    val shouldRequestReview =
        remember { mutableStateOf(false) }
    val context = LocalContext.current
    val reviewDialogTitle = stringResource(R.string.review_dialog_title)
    val reviewDialogDismissText = stringResource(R.string.no)
    val reviewDialogConfirmText = stringResource(R.string.yes)
    // Marks the prompt as seen, leaves the screen, then opens the platform's review page using the
    // composable's context.
    val onReviewDialogConfirmClick = { ->
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SetHasSeenAppReviewPrompt)
        navigator.navigateBack()
        UniversalNavigator.navigateToNativeReviewApp(context)
        shouldRequestReview.value = false
    }
    // Declining also marks the prompt as seen and leaves the screen. When the dialog appears after
    // a save, navigation is left to these two handlers.
    val onReviewDialogDismissClick = { ->
        viewModel.onTriggerEvent(MutateTodoEntryEvent.SetHasSeenAppReviewPrompt)
        navigator.navigateBack()
        shouldRequestReview.value = false
    }
    // The dialog is always composed. The open flag alone decides whether it is shown.
    PribedorDialog(
        title = reviewDialogTitle,
        confirmButtonText = reviewDialogConfirmText,
        dismissButtonText = reviewDialogDismissText,
        onConfirm = onReviewDialogConfirmClick,
        open = shouldRequestReview.value,
        onDismiss = onReviewDialogDismissClick
    ) {
        Text(text = stringResource(R.string.review_dialog_message))
    }

    MutateTodoEntryPage(
        navigatedFromQuickAdd = navigatedFromQuickAdd,
        partnerName = viewState?.user?.partnerName(),
        mutatingTodo = viewState?.mutatingTodo,
        list = viewState?.lists?.firstOrNull { it.todoListId == viewState.mutatingTodo?.todoListId },
        isUpdate = isEdit,
        titleResourceId = if (isEdit) typeEditName else typeNewName,
        namePlaceholderResourceId =
            mutatingList?.listType?.typeNamePlaceholderResId() ?: R.string.to_do_elipsis,
        existingTodo = viewState?.existingTodo,
        lists = currentLists,
        items = viewState?.items,
        hasValidSub = viewState?.user?.hasValidSubscription() == true,
        itemCategories = viewState?.itemCategories,
        placeholders = isLoading,
        onSave = { name, selectedItemId, selectedItemCategoryId ->
            viewModel.onTriggerEvent(
                MutateTodoEntryEvent.SaveTodo(
                    name,
                    selectedItemId,
                    selectedItemCategoryId
                )
            )
            if (viewState != null && viewState.user != null && viewState.user.shouldShowAppReviewPrompt() && activity != null && viewState.existingTodo == null && viewState.hasSeenAppReviewPrompt.not()) {
                shouldRequestReview.value = true
            } else {
                viewModel.navigateToSubscriptionIfNeeded(
                    navigator = navigator,
                    user = viewState?.user,
                    todo = viewState?.mutatingTodo
                )
            }
        },
        navigator = navigator,
        setMutatingTodo = { newTodo ->
            viewModel.onTriggerEvent(
                MutateTodoEntryEvent.SetMutatingTodo(
                    todo = newTodo
                )
            )
        }
    )
}

@Composable
internal fun MutateTodoEntryPage(
    navigatedFromQuickAdd: Boolean,
    list: UserTodoList?,
    lists: List<UserTodoList>?,
    partnerName: String?,
    mutatingTodo: Todo?,
    existingTodo: UserTodo? = null,
    navigator: DestinationsNavigator,
    onSave: (String, UUID?, UUID?) -> Unit,
    setMutatingTodo: (Todo) -> Unit,
    isUpdate: Boolean,
    titleResourceId: Int = R.string.new_todo,
    namePlaceholderResourceId: Int = R.string.todo_name,
    placeholders: Boolean,
    hasValidSub: Boolean,
    isGroceryType: Boolean = false,
    items: List<UserItem>? = null,
    itemCategories: List<UserItemCategory>? = null
) {
    var attachments by remember(existingTodo?.todoId) {
        mutableStateOf<List<SimpleAttachment>>(existingTodo?.attachments ?: emptyList())
    }
    val selectedItem = if (mutatingTodo?.itemId != null && items != null) {
        items.firstOrNull { it.itemId == mutatingTodo.itemId }
    } else {
        null
    }
    val categoryNames = itemCategories?.associate { it.itemCategoryId to it.name } ?: emptyMap()
    // Starts empty and changes only when the user types or picks a search option. onSave receives
    // this value, not mutatingTodo.name, so saving an edit without touching the name passes an
    // empty string.
    var todoName by remember { mutableStateOf("") }
    val selectedItemCategoryName = selectedItem?.itemCategoryId?.let { categoryNames[it] }
    val otherText = stringResource(R.string.other)
    var selectedItemId by remember { mutableStateOf<UUID?>(null) }
    var selectedItemCategoryId by remember { mutableStateOf<UUID?>(null) }
    // Remembered without keys, so only the category name known at first composition is used. Later
    // changes come only from picking an option or a tag. It falls back to the localized "Other"
    // label.
    var selectedTag by remember { mutableStateOf(selectedItemCategoryName ?: otherText) }
    val focusManager = LocalFocusManager.current

    PribedorSheetScaffold(
        title = stringResource(titleResourceId),
        onBack = {
            // Also leave the quick add screen when opened from it
            if (navigatedFromQuickAdd) {
                // From quick add, this pops one extra entry before navigateBack, so two screens
                // are removed.
                navigator.popBackStack()
            }
            navigator.navigateBack()
        },
        doneButton = { onClick ->
            if (!placeholders) {
                DoneButton(
                    stringResource(if (isUpdate) R.string.update else R.string.add).uppercase(Locale.ROOT),
                    onClick,
                    mutatingTodo?.name?.isNotEmpty() == true
                )
            }
        },
        onDone = {
            onSave(todoName, selectedItemId, selectedItemCategoryId)
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            PribedorTextField(
                value = mutatingTodo?.name ?: "",
                onValueChange = {
                    if (mutatingTodo != null) {
                        setMutatingTodo(mutatingTodo.copy(name = it))
                    }
                    todoName = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding)
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
                placeholder = stringResource(namePlaceholderResourceId),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                searchOptions = if (isGroceryType && items != null) {
                    // The option value carries "itemId:itemCategoryId"
                    items.map {
                        // For example, an item with id A and no category yields the value "A:".
                        // Splitting that on ":" gives "A" and an empty string, and the empty part
                        // becomes a null category. This works because a UUID's string form
                        // contains no colon.
                        SearchOption(
                            it.name,
                            "${it.itemId}:${it.itemCategoryId ?: ""}",
                            categoryNames[it.itemCategoryId]
                        )
                    }.toList()
                } else {
                    null
                },
                onOptionSelected = { option ->
                    val parts = option.value.split(":")
                    val itemId = parts[0]
                    val itemCategoryId = parts[1]
                    selectedItemId = UUID.fromString(itemId)
                    selectedItemCategoryId =
                        if (itemCategoryId.isNotEmpty()) UUID.fromString(itemCategoryId) else null
                    if (mutatingTodo != null) {
                        setMutatingTodo(mutatingTodo.copy(name = option.text, itemId = selectedItemId))
                        selectedTag = categoryNames[selectedItemCategoryId] ?: otherText
                    }
                    todoName = option.text
                },
                popupDirection = PopupDirection.BOTTOM,
                popupElevation = PribedorSizes.shadowElevation
            )
        }

        if (isGroceryType) {
            // Category names are de-duplicated and sorted, then "Other" is appended at the end,
            // even if a category already has that name.
            val tagOptions = itemCategories?.map { it.name }?.distinct()?.sortedBy { it }?.toMutableList()
                ?: mutableListOf()
            tagOptions.add(stringResource(R.string.other))
            // Choosing a tag only changes selectedTag. Nothing in this file passes it to
            // setMutatingTodo or onSave.
            PribedorDropdownMenu(
                label = stringResource(R.string.tags),
                selectedOption = selectedTag,
                options = tagOptions,
                onOptionSelected = { selectedTag = it },
                contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp)
            )
            Spacer(Modifier.padding(top = PribedorSizes.padding))
        }

        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            // The assignee slider shows when there is no list or when the list's type has an
            // assignee. While loading, it shows Us.
            if (list == null || list.listType.hasAssignee()) {
                PribedorUserSlider(
                    currentValue = mutatingTodo?.assignee?.toSliderValue() ?: UserSliderValue.Us,
                    onChange = {
                        if (mutatingTodo != null) {
                            setMutatingTodo(mutatingTodo.copy(assignee = it.toTodoAssignee()))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    allowedValues = if (mutatingTodo?.privateTodo == true || list?.privateList == true) {
                        listOf(UserSliderValue.Me)
                    } else {
                        listOf(UserSliderValue.Me, UserSliderValue.Partner, UserSliderValue.Us)
                    },
                    navigator = navigator
                )
            }

            if (list == null || list.listType.hasDueBy()) {
                PribedorSwitch(
                    checked = mutatingTodo?.dueAt != null,
                    onCheckedChange = { checked ->
                        if (mutatingTodo != null) {
                            // Enabling picks today at 18:00, unless that time has already passed,
                            // in which case it picks tomorrow at 09:00. At 17:30 the result is
                            // today 18:00; at 18:30 it is tomorrow 09:00. Exactly 18:00 is not
                            // after 18:00, so today is kept. One reminder of 0 minutes is added.
                            if (checked) {
                                // Today at 18:00, or tomorrow at 09:00 once that has passed
                                var dueAt = LocalDateTime.of(LocalDate.now(), LocalTime.of(18, 0))
                                if (LocalDateTime.now().isAfter(dueAt)) {
                                    dueAt = LocalDateTime.of(LocalDate.now().plusDays(1L), LocalTime.of(9, 0))
                                }
                                val reminders = mutableListOf(CalendarEventAlertReminder(0, DurationUnit.MINUTE))
                                setMutatingTodo(
                                    mutatingTodo.copy(
                                        dueAt = dueAt.toOffsetDateTime(),
                                        alertReminders = reminders
                                    )
                                )
                            } else {
                                // Turning the deadline off clears both the due time and all
                                // reminders.
                                setMutatingTodo(mutatingTodo.copy(dueAt = null, alertReminders = null))
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
                    label = stringResource(R.string.deadline)
                )
            }

            if (mutatingTodo?.dueAt != null) {
                // The converted due time is shown. Today at 18:00 is used only if the conversion
                // yields null.
                val dueAt = mutatingTodo.dueAt?.toSystemZoneLocalDateTime()
                    ?: LocalDateTime.of(LocalDate.now(), LocalTime.of(18, 0))
                PribedorDateTimePicker(
                    value = dueAt,
                    onChange = {
                        setMutatingTodo(mutatingTodo.copy(dueAt = it.toOffsetDateTime()))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    label = stringResource(R.string.due_by),
                    contentPadding = PaddingValues(
                        horizontal = PribedorSizes.padding,
                        vertical = PribedorSizes.smallPadding
                    )
                )
                WithFeatureToggle("ANDROID_MODIFY_RECURRING_TODO_RULE") {
                    PribedorRecurrenceSection(
                        Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding),
                        mutatingTodo.recurringRule,
                        { navigator.navigate(TodoCustomRecurrenceRootDestination) },
                        { rule -> setMutatingTodo(mutatingTodo.copy(recurringRule = rule)) }
                    )
                }
                // Edits the first reminder: it replaces index 0 if present, otherwise it appends.
                AlertReminderDropdown(
                    mutatingTodo.alertReminders?.firstOrNull(),
                    stringResource(R.string.alert),
                    { reminder ->
                        val reminders = mutatingTodo.alertReminders?.toMutableList() ?: mutableListOf()
                        if (reminders.isNotEmpty()) {
                            reminders[0] = reminder
                        } else {
                            reminders.add(reminder)
                        }
                        setMutatingTodo(mutatingTodo.copy(alertReminders = reminders))
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    AlertReminderMode.TODO
                )
                // The second slot is always written at index 1. An empty list becomes a 0 NONE
                // reminder followed by the chosen one; a one-entry list keeps its first reminder
                // and gains the chosen one.
                AlertReminderDropdown(
                    mutatingTodo.alertReminders?.getOrNull(1),
                    stringResource(R.string.second_alert),
                    { reminder ->
                        val reminders = mutatingTodo.alertReminders?.toMutableList() ?: mutableListOf()
                        // Fill the first slot so the second alert lands at index 1
                        while (reminders.size < 2) {
                            reminders.add(CalendarEventAlertReminder(0, DurationUnit.NONE))
                        }
                        if (reminders.size >= 2) {
                            reminders[1] = reminder
                        }
                        setMutatingTodo(mutatingTodo.copy(alertReminders = reminders))
                    },
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding)
                        .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    AlertReminderMode.TODO
                )
            }

            PribedorDropdownMenu(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding)
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
                label = stringResource(R.string.list),
                selectedOption = list,
                options = listOf<UserTodoList?>(null) + (lists ?: emptyList()),
                onOptionSelected = { selectedList ->
                    if (mutatingTodo != null) {
                        setMutatingTodo(mutatingTodo.copy(todoListId = selectedList?.todoListId))
                    }
                },
                contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
                optionToLabel = { it?.name ?: stringResource(R.string.unassigned) }
            )

            PribedorSwitch(
                checked = mutatingTodo?.privateTodo ?: false,
                onCheckedChange = {
                    if (mutatingTodo != null) {
                        setMutatingTodo(mutatingTodo.copy(privateTodo = it))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding)
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
                padding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
                label = stringResource(
                    R.string.hide_from_s,
                    partnerName ?: stringResource(R.string.your_partner)
                )
            )

            PribedorTextField(
                value = mutatingTodo?.notes ?: "",
                onValueChange = {
                    if (mutatingTodo != null) {
                        setMutatingTodo(mutatingTodo.copy(notes = it))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(placeholders, RoundedCornerShape(8.dp))
                    .padding(bottom = PribedorSizes.padding),
                placeholder = stringResource(R.string.notes),
                minLines = 3,
                maxLines = 3
            )

            AttachmentsView(
                attachments,
                navigator,
                { attachment ->
                    attachments = attachments + attachment
                    if (mutatingTodo != null) {
                        setMutatingTodo(
                            mutatingTodo.copy(
                                attachmentUploadIds = (mutatingTodo.attachmentUploadIds + attachment.uploadId).distinct()
                            )
                        )
                    }
                },
                { uploadId ->
                    attachments = attachments.filter { it.uploadId != uploadId }
                    if (mutatingTodo != null) {
                        setMutatingTodo(
                            mutatingTodo.copy(
                                attachmentUploadIds = mutatingTodo.attachmentUploadIds.filter { it != uploadId }
                            )
                        )
                    }
                }
            )
        }
    }
}

@Composable
private fun PreviewMutateTodoEntryRoot() {
    PribedorTheme {
        MutateTodoEntryPage(
            navigatedFromQuickAdd = false,
            list = null,
            lists = emptyList(),
            partnerName = null,
            mutatingTodo = null,
            navigator = EmptyDestinationsNavigator,
            onSave = { _, _, _ -> },
            setMutatingTodo = {},
            isUpdate = false,
            placeholders = false,
            hasValidSub = false
        )
    }
}
