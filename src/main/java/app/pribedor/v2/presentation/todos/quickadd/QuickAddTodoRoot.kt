package app.pribedor.v2.presentation.todos.quickadd

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkShadow
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDropdownMenu
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.PlusButton
import app.pribedor.v2.presentation.components.PlusButtonSize
import app.pribedor.v2.presentation.components.SearchOption
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.userslider.PribedorUserSlider
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.ext.noRippleClickableSingle
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toTodoAssignee
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.TodoHelpers
import app.pribedor.v2.presentation.todos.component.TodoDueAtSlider
import app.pribedor.v2.presentation.todos.component.TodoDueAtSliderValue
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID

/**
 * Hosts the bar in expanded mode on the primary background, padded by the keyboard and
 * navigation-bar insets so the input stays above the on-screen keyboard.
 */
@Composable
fun ExpandedQuickAddTodoRoot(
    listId: UUID?,
    navigator: DestinationsNavigator,
    viewModel: QuickAddTodoViewModel = hiltViewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pribedorColors.primary)
            .windowInsetsPadding(WindowInsets.ime)
            .navigationBarsPadding()
    ) {
        QuickAddTodoRoot(listId = listId, isExpanded = true, navigator = navigator, viewModel = viewModel)
    }
}

@Composable
fun QuickAddTodoRoot(
    listId: UUID?,
    isExpanded: Boolean,
    navigator: DestinationsNavigator,
    viewModel: QuickAddTodoViewModel = hiltViewModel()
) {
    val requester = remember { FocusRequester() }

    // Keyed on the view model, so this runs once per view model instance; a later change to listId
    // or isExpanded alone does not run it again. The list is requested only when an id exists, and
    // focus is requested only in expanded mode, so the collapsed bar never grabs focus.
    LaunchedEffect(viewModel) {
        if (listId != null) {
            viewModel.onTriggerEvent(QuickAddTodoEvent.GetList(listId))
        }
        if (isExpanded) {
            requester.requestFocus()
        }
        viewModel.onTriggerEvent(QuickAddTodoEvent.GetItemCategories)
        viewModel.onTriggerEvent(QuickAddTodoEvent.GetItems)
    }

    // The state is read again on every recomposition, and each BaseViewState case below draws a
    // different tree.
    when (val state = viewModel.uiState.collectAsState().value) {
        is BaseViewState.Data -> {
            // A Data state while offline draws nothing at all, not even the empty placeholder.
            if (state.value.isNetworkAvailable) {
                QuickAddTodoView(
                    listId = listId,
                    isExpanded = isExpanded,
                    list = state.value.list,
                    navigator = navigator,
                    onSave = { name, itemId, itemCategoryId, assignee, dueAt ->
                        viewModel.onTriggerEvent(
                            QuickAddTodoEvent.SaveTodo(
                                name,
                                assignee,
                                dueAt,
                                listId,
                                itemId,
                                itemCategoryId
                            )
                        )
                    },
                    focusRequester = requester,
                    items = state.value.items,
                    itemCategories = state.value.itemCategories
                )
            }
        }

        is BaseViewState.Error ->
            ErrorView(
                throwable = state.throwable,
                navigator = navigator,
                action = {
                    if (listId != null) {
                        // Retry re-sends only GetList; item categories and items are not requested
                        // again from here.
                        viewModel.onTriggerEvent(QuickAddTodoEvent.GetList(listId))
                    } else {
                        // With no list to reload, retry just clears the error so the view model
                        // can leave the Error state.
                        viewModel.onTriggerEvent(QuickAddTodoEvent.ClearError)
                    }
                }
            )

        // Loading and Empty look the same to the user.
        BaseViewState.Loading, BaseViewState.Empty -> EmptyView()
    }
}

/**
 * onSave takes its arguments as (name, itemId, itemCategoryId, assignee, dueAt); the root reorders
 * them into SaveTodo and adds listId itself.
 */
@Composable
private fun QuickAddTodoView(
    listId: UUID?,
    isExpanded: Boolean,
    list: UserTodoList?,
    navigator: DestinationsNavigator,
    onSave: (String, UUID?, UUID?, UserSliderValue, TodoDueAtSliderValue) -> Unit,
    focusRequester: FocusRequester,
    items: List<UserItem>? = null,
    itemCategories: List<UserItemCategory>? = null
) {
    // The draft text is reset to empty after every save path: IME action, search pick and the add
    // button.
    var text by remember {
        mutableStateOf("")
    }

    var assignee by remember {
        mutableStateOf(UserSliderValue.Me)
    }

    var dueAt by remember {
        mutableStateOf(TodoDueAtSliderValue.Someday)
    }

    // This runs on every recomposition, so on a private list any assignee other than Me is
    // overwritten before it is drawn. Writing the same value again does not change the state, so
    // it does not loop.
    if (list != null && list.privateList) {
        assignee = UserSliderValue.Me
    }

    // A null list (not yet loaded, or no listId) counts as non-grocery, so the sliders are shown
    // instead of search.
    val isGrocery = list?.listType == UserTodoListType.GROCERY

    val hintRes = if (isGrocery) R.string.grocery_elipsis else R.string.to_do_elipsis

    // The selected category starts as the localized "other" label. That label is not a key in
    // categories unless a real category has the same name, so a save with it usually sends a null
    // category id.
    val otherCategory = stringResource(id = R.string.other)
    var currentCategory by remember {
        mutableStateOf(otherCategory)
    }
    // Two lookups are built. categoryNames maps id to name to label search results, and categories
    // maps name to id for the dropdown choice. With duplicate names, associate keeps the last
    // entry, so the later category's id wins.
    val categoryNames = itemCategories?.associate { it.itemCategoryId to it.name } ?: emptyMap()
    val categories = itemCategories?.associate { it.name to it.itemCategoryId } ?: emptyMap()

    Column(
        modifier = Modifier
            .shadow(darkShadow)
            .fillMaxWidth()
            .background(if (pribedorDarkMode) darkerGray else creme)
            .noRippleClickableSingle {
                // Tapping anywhere on the collapsed bar opens the editor. In expanded mode the tap
                // is consumed and nothing happens.
                if (!isExpanded) {
                    navigateNew(navigator, listId)
                }
            }
            .padding(horizontal = PribedorSizes.padding, vertical = PribedorSizes.padding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            PribedorTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .background(if (pribedorDarkMode) Color.Black else Color.White)
                    .weight(0.9F, false),
                exposedDropdownMenuBoxModifier = Modifier
                    .then(
                        if (isExpanded) {
                            // Only the collapsed layout adds end padding, to separate the field
                            // from the PlusButton beside it.
                            Modifier.padding(bottom = PribedorSizes.smallPadding)
                        } else {
                            Modifier.padding(end = PribedorSizes.padding, bottom = PribedorSizes.smallPadding)
                        }
                    )
                    .clip(pribedorShapes.medium)
                    .background(if (pribedorDarkMode) Color.Black else Color.White)
                    .height(48.dp)
                    .weight(0.9F, false),
                placeholder = stringResource(id = hintRes),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(
                    onAny = {
                        onSave(
                            text,
                            null,
                            categories[currentCategory],
                            assignee,
                            dueAt
                        )
                        text = ""
                    }
                ),
                maxLines = 1,
                minLines = 1,
                // Option values are encoded as "itemId:itemCategoryId"; search runs only while
                // expanded.
                searchOptions = if (isGrocery && isExpanded) {
                    // Each item becomes an option whose value packs its ids as
                    // "itemId:categoryId". An item with no category gets an empty second part, and
                    // its label falls back to "other". For example, the value "abc-…:" splits into
                    // ["abc-…", ""], and onOptionSelected then passes a null category id. UUID
                    // text uses hyphens, never colons, so the split always yields exactly two
                    // parts.
                    items?.map { item ->
                        SearchOption(
                            item.name,
                            "${item.itemId}:${item.itemCategoryId ?: ""}",
                            categoryNames[item.itemCategoryId] ?: stringResource(id = R.string.other)
                        )
                    }?.toList()
                } else {
                    // Passing null turns search off, both for non-grocery lists and in collapsed
                    // mode.
                    null
                },
                onOptionSelected = {
                    val parts = it.value.split(":")
                    val itemId = parts[0]
                    val itemCategoryId = parts[1]
                    onSave(
                        it.text,
                        UUID.fromString(itemId),
                        if (itemCategoryId.isNotEmpty()) UUID.fromString(itemCategoryId) else null,
                        assignee,
                        dueAt
                    )
                    text = ""
                }
            )
            // In expanded mode the add button saves directly and is enabled only for non-empty
            // text. In collapsed mode the plus button opens the editor instead.
            if (isExpanded) {
                PribedorButton(
                    onClick = {
                        onSave(
                            text,
                            null,
                            categories[currentCategory],
                            assignee,
                            dueAt
                        )
                        text = ""
                    },
                    modifier = Modifier.padding(start = PribedorSizes.padding),
                    enabled = text.isNotEmpty()
                ) {
                    // The icon has no content description, so the button itself carries no spoken
                    // label.
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            } else {
                // Goes to the same place as tapping the collapsed bar.
                PlusButton(
                    onClick = { navigateNew(navigator, listId) },
                    size = PlusButtonSize.Medium,
                    modifier = Modifier)
            }
        }
        // In collapsed mode this column stays empty, so only the input row shows.
        Column(modifier = Modifier.fillMaxWidth()) {
            if (isExpanded) {
                if (isGrocery) {
                    // The dropdown lists the category names once each, sorted alphabetically, with
                    // "other" appended last. It is rebuilt on each recomposition because the
                    // appended entry modifies a new list.
                    val currentItemCategories = itemCategories
                        ?.map { it.name }
                        ?.distinct()
                        ?.sortedBy { it }
                        ?.toMutableList()
                        ?: mutableListOf()
                    currentItemCategories.add(stringResource(id = R.string.other))
                    // Choosing a name only updates currentCategory. The id is looked up in
                    // categories at save time, so a name missing from the map saves as null.
                    PribedorDropdownMenu(
                        label = stringResource(id = R.string.tags),
                        selectedOption = currentCategory,
                        options = currentItemCategories,
                        onOptionSelected = { currentCategory = it },
                        contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp)
                    )
                } else {
                    // On a private list the slider offers only Me, which matches the override
                    // applied earlier on every recomposition.
                    PribedorUserSlider(
                        currentValue = assignee,
                        onChange = { assignee = it },
                        modifier = Modifier.padding(vertical = 8.dp),
                        navigator = navigator,
                        allowedValues = if (list?.privateList == true) {
                            listOf(UserSliderValue.Me)
                        } else {
                            listOf(
                                UserSliderValue.Me,
                                UserSliderValue.Partner,
                                UserSliderValue.Us
                            )
                        }
                    )
                    TodoDueAtSlider(
                        selectedValue = dueAt,
                        onChange = {
                            if (it == TodoDueAtSliderValue.Custom) {
                                // Custom is never stored as dueAt. Instead the editor opens with
                                // the current text and assignee, and the previous dueAt choice
                                // stays selected here.
                                navigateCustom(navigator, list, text, assignee)
                            } else {
                                dueAt = it
                            }
                        },
                        modifier = Modifier)
                }
            }
        }
    }
}

/**
 * Shows the collapsed bar with no list, items or categories, using a navigator that does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewQuickAddTodoView() {
    PribedorTheme {
        QuickAddTodoView(
            listId = null,
            isExpanded = false,
            list = null,
            navigator = EmptyDestinationsNavigator,
            onSave = { _, _, _, _, _ -> },
            focusRequester = FocusRequester(),
            items = null,
            itemCategories = null
        )
    }
}

private fun navigateNew(navigator: DestinationsNavigator, listId: UUID?) {
    navigator.navigate(
        MutateTodoEntryRootDestination(
            navigatedFromQuickAdd = true,
            newTodo = TodoHelpers.emptyTodo().copy(todoListId = listId)
        )
    )
}

/**
 * Opens the editor pre-filled from the draft for a custom due date. The list id comes from the
 * loaded list, so it is null if the list has not loaded yet, even when a listId was given to the
 * root.
 */
private fun navigateCustom(
    navigator: DestinationsNavigator,
    list: UserTodoList?,
    text: String,
    assignee: UserSliderValue
) {
    // Default to 18:00 today, or 09:00 tomorrow if that time has already passed
    var date = LocalDateTime.of(LocalDate.now(), LocalTime.of(18, 0))
    // Example: at 19:30 the 18:00 slot has already passed, so the default becomes 09:00 tomorrow;
    // at 17:00 it stays at 18:00 today.
    if (date.isBefore(LocalDateTime.now())) {
        date = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.of(9, 0))
    }
    // navigatedFromQuickAdd is set here as well, so the editor treats both entry paths from the
    // quick-add bar the same way.
    navigator.navigate(
        MutateTodoEntryRootDestination(
            navigatedFromQuickAdd = true,
            newTodo = TodoHelpers.emptyTodo().copy(
                todoListId = list?.todoListId,
                name = text.trim(),
                assignee = assignee.toTodoAssignee(),
                dueAt = date.toOffsetDateTime()
            )
        )
    )
}
