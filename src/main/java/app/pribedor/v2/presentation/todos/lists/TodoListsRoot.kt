package app.pribedor.v2.presentation.todos.lists

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.todos.component.TodoAssigneeOrbs
import app.pribedor.v2.presentation.todos.component.TodosPageLayout

import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun TodoListsRoot(
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    navController: NavController,
    filtersViewModel: PribedorFiltersViewModel,
    viewModel: TodoListsViewModel,
) {

    // Keyed on viewModel, so both subscriptions start once per view model instance. Each receives
    // the effect's coroutine scope, which Compose cancels when the effect leaves composition or
    // the key changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(TodoListsEvent.SubscribeListChanges(this))
        viewModel.onTriggerEvent(TodoListsEvent.SubscribeToCustomColorChanges(this))
    }
    // Reading state.value inside the when below makes this content recompose on every uiState
    // emission.
    val state = viewModel.uiState.collectAsState()
    TodosPageLayout(
        filtersViewModel = filtersViewModel,
        navigator = navigator,
        navController = navController,
        showFab = true,
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            when (val s = state.value) {
                is BaseViewState.Data -> {
                    // Data with null listDetails falls back to the same placeholder grid as
                    // Loading, but it keeps the colors that came with the data.
                    s.value.listDetails?.let { list ->
                        TodoLists(
                            list,
                            navigator,
                            s.value.customColors
                        )
                    }
                        ?: TodoLists(
                            listOf(null, null, null),
                            navigator,
                            s.value.customColors,
                            true
                        )
                }

                // No colors are loaded yet, so defaultCustomColors is used. Trace of the three
                // nulls: null?.list?.listType is null, which equals no group type, so every
                // groupItems is empty. Because placeholders is true, each of the four groups still
                // adds its section header, but with zero boxes under it.
                BaseViewState.Loading -> TodoLists(
                    listOf(null, null, null),
                    navigator,
                    defaultCustomColors,
                    true
                )

                is BaseViewState.Error -> ErrorView(
                    throwable = s.throwable,
                    navigator = navigator,
                    action = { viewModel.onTriggerEvent(TodoListsEvent.FetchLists) }
                )

                is BaseViewState.Empty -> EmptyView()
            }
        }
    }
}

@Composable
internal fun TodoLists(
    listDetails: List<UserTodoListDetail?>,
    navigator: DestinationsNavigator,
    customColors: CustomColors,
    placeholders: Boolean = false,
) {
    // Fixed(2) gives two equal columns. Section headers span both columns, and each list box takes
    // one cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = PribedorSizes.padding)
            .padding(top = PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        // The order of this list sets the order of the sections. SHOPPING has no group here, so
        // lists of that type match no filter and are not shown on this screen.
        listOf(
            TodoListGroup(R.string.grocery_lists, UserTodoListType.GROCERY),
            TodoListGroup(R.string.todo_lists, UserTodoListType.GENERIC),
            TodoListGroup(R.string.checklists, UserTodoListType.CHECKLIST),
            TodoListGroup(R.string.simple_lists, UserTodoListType.SIMPLE)
        ).forEach { group ->
            val groupItems = listDetails.filter { groupList ->
                groupList?.list?.listType == group.type
            }
            // Without placeholders, a group with no matching lists adds neither a header nor
            // items.
            if (groupItems.isNotEmpty() || placeholders) {
                item(span = { GridItemSpan(2) }) {
                    PribedorSection(
                        stringResource(group.titleId),
                        Modifier.padding(PribedorSizes.tinyPadding),
                        placeholders = placeholders
                    )
                }

                // sortedBy puts null names first, then sorts by String order, which is
                // case-sensitive.
                val sortedGroupItems = groupItems
                    .sortedBy { item ->
                        item?.list?.name
                    }

                // Keys must be unique across the whole grid. A real list uses its id. A null entry
                // uses the type name followed by index times 100; for example, a GENERIC entry at
                // index 2 gets "GENERIC200".
                items(
                    count = sortedGroupItems.size,
                    key = { index ->
                        sortedGroupItems[index]?.todoListId
                            ?.toString() ?: (group.type.name + index * 100)
                    }
                ) { index ->
                    val item = sortedGroupItems[index]
                    // animateItem relies on the stable keys above. The grocery flag is what hides
                    // the assignee orbs in the box.
                    TodoListBox(
                        listDetail = item,
                        placeholder = placeholders,
                        navigator = navigator,
                        customColors = customColors,
                        modifier = Modifier.animateItem(),
                        isGroceryList = group.type == UserTodoListType.GROCERY
                    )
                }
            }
        }

        // Two spacers, one per column, add an empty row as tall as a list box after the last
        // section.
        items(2){
            Spacer(modifier = Modifier.size(PribedorSizes.largeImageSize))
        }
    }
}

/**
 * Each when has no else and covers all five constants, so a new UserTodoListType constant fails
 * compilation here and in the mappings below until it is handled.
 */
fun UserTodoListType.iconResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.drawable.ic_grocery
        UserTodoListType.GENERIC -> R.drawable.ic_todolist
        UserTodoListType.SIMPLE -> R.drawable.ic_tab_more
        UserTodoListType.CHECKLIST -> R.drawable.ic_checklist
    }
}

/**
 * Returns the type's string resource formatted with name as its argument. It calls stringResource,
 * so it can only run during composition.
 */
@Composable
fun UserTodoListType.name(name: String): String {
    return stringResource(
        when (this) {
            UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.grocery_list_s
            UserTodoListType.GENERIC -> R.string.todo_list_s
            UserTodoListType.SIMPLE -> R.string.simple_list_s
            UserTodoListType.CHECKLIST -> R.string.checklist_s
        },
        name
    )
}

/**
 * Composable for the same reason; it returns the details-page title for the type, with GROCERY and
 * SHOPPING sharing one title.
 */
@Composable
fun UserTodoListType.pageTitle(): String {
    return stringResource(
        when (this) {
            UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.grocery_details
            UserTodoListType.GENERIC -> R.string.todo_details
            UserTodoListType.SIMPLE -> R.string.simple_item_details
            UserTodoListType.CHECKLIST -> R.string.checklist_item_details
        }
    )
}

/**
 * Returns the id rather than the text, so callers outside composition can resolve it themselves.
 */
fun UserTodoListType.typeNameResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.grocery_list
        UserTodoListType.GENERIC -> R.string.todo_list
        UserTodoListType.SIMPLE -> R.string.simple_list
        UserTodoListType.CHECKLIST -> R.string.checklist
    }
}

/**
 * Maps the type to the resource id of its "new item" label.
 */
fun UserTodoListType.typeNewNameResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.new_grocery
        UserTodoListType.GENERIC -> R.string.new_todo
        UserTodoListType.SIMPLE -> R.string.new_simple_list_item
        UserTodoListType.CHECKLIST -> R.string.new_checklist_item
    }
}

/**
 * Maps the type to the resource id of its text-field hint.
 */
fun UserTodoListType.typeNamePlaceholderResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.grocery_elipsis
        UserTodoListType.GENERIC -> R.string.to_do_elipsis
        UserTodoListType.SIMPLE -> R.string.simple_list_elipsis
        UserTodoListType.CHECKLIST -> R.string.checklist_elipsis
    }
}

/**
 * Maps the type to the resource id of its "edit item" label.
 */
fun UserTodoListType.typeEditNameResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.edit_grocery
        UserTodoListType.GENERIC -> R.string.edit_todo
        UserTodoListType.SIMPLE -> R.string.edit_simple_list_item
        UserTodoListType.CHECKLIST -> R.string.edit_checklist_item
    }
}

/**
 * Maps the type to the title resource id for a list with no items.
 */
fun UserTodoListType.noItemsTitleResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.no_groceries_title
        UserTodoListType.GENERIC -> R.string.no_todo_list_title
        UserTodoListType.SIMPLE -> R.string.no_simple_list_title
        UserTodoListType.CHECKLIST -> R.string.no_checklist_list_title
    }
}

/**
 * Maps the type to the description resource id paired with noItemsTitleResId.
 */
fun UserTodoListType.noItemsDescriptionResId(): Int {
    return when (this) {
        UserTodoListType.GROCERY, UserTodoListType.SHOPPING -> R.string.no_groceries_description
        UserTodoListType.GENERIC -> R.string.no_todo_list_description
        UserTodoListType.SIMPLE -> R.string.no_simple_list_description
        UserTodoListType.CHECKLIST -> R.string.no_checklist_list_description
    }
}

/**
 * True only for GENERIC and CHECKLIST; GROCERY, SHOPPING and SIMPLE return false.
 */
fun UserTodoListType.hasAssignee(): Boolean =
    this in listOf(UserTodoListType.GENERIC, UserTodoListType.CHECKLIST)

/**
 * Only GENERIC carries a due-by date.
 */
fun UserTodoListType.hasDueBy(): Boolean =
    this in listOf(UserTodoListType.GENERIC)

/**
 * CHECKLIST and SIMPLE are dateless. GROCERY and SHOPPING return false here and also false from
 * hasDueBy, so the two functions are not opposites.
 */
fun UserTodoListType.isDueDateless(): Boolean =
    this in listOf(UserTodoListType.CHECKLIST, UserTodoListType.SIMPLE)

@Composable
private fun TodoListBox(
    listDetail: UserTodoListDetail?,
    placeholder: Boolean,
    navigator: DestinationsNavigator,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    isGroceryList: Boolean = false,
) {

    // A box counts as a placeholder if its detail is missing or the whole grid is in placeholder
    // mode, so a null entry in real data also draws as one.
    val isPlaceholder = listDetail == null || placeholder

    // While isPlaceholder is true, the placeholder modifier covers the box using an 8dp rounded
    // shape.
    Box(
        modifier = modifier
            .height(PribedorSizes.largeImageSize)
            .fillMaxWidth()
            .placeholder(
                visible = isPlaceholder,
                shape = RoundedCornerShape(8.dp)
            ),
        propagateMinConstraints = false,
        contentAlignment = Alignment.TopStart
    ) {
        // The indication is read in the composable scope and then handed to clickable below, so
        // the tap feedback follows the current theme.
        val indication = LocalIndication.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .shadow()
                .clip(pribedorShapes.large)
                .background(
                    if (pribedorDarkMode) darkerGray else Color.White
                )
                .composed {
                    // Clicks go through a remembered MultipleEventsCutter
                    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                    // Remembered, so the same interaction source survives recomposition and a
                    // press in progress keeps its state.
                    val interactionSource = remember { MutableInteractionSource() }
                    then(
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                        ) {
                            // Navigation runs only inside processEvent of the remembered cutter,
                            // so the cutter decides which taps reach the navigator.
                            multipleEventsCutter.processEvent {
                                navigator.navigate(
                                    TodosRootDestination(
                                        listId = listDetail?.todoListId,
                                        navigatedFromLists = true
                                    )
                                )
                            }
                        }
                    )
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // A missing name shows as empty text, which keeps the column's layout the same while
            // loading.
            Text(
                text = listDetail?.list?.name ?: "",
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style = pribedorTypography.headlineMedium,
                textAlign = TextAlign.Center
            )
            // Grocery sections pass true here, so their boxes never show assignee orbs.
            if (!isGroceryList) {
                TodoAssigneeOrbs(
                    listDetail = listDetail,
                    customColors = customColors,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                )
            }
            // The count is passed twice: first to choose the plural form, then as the format
            // argument. A null detail or count shows as 0.
            Text(
                text = pluralStringResource(
                    R.plurals.d_items,
                    listDetail?.count ?: 0,
                    listDetail?.count ?: 0
                ),
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                color = grey,
                style = pribedorTypography.bodySmall
            )
        }
        // The type icon sits in the top-end corner and is drawn only when the list type is known,
        // so placeholder boxes have no icon.
        listDetail?.list?.listType?.let { listType ->
            Icon(
                imageVector = ImageVector.vectorResource(listType.iconResId()),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp, horizontal = 8.dp)
                    .size(20.dp)
                    .align(Alignment.TopEnd),
                tint = lightGrey
            )
        }
        // A null list or null privateList counts as not private, so the visibility icon in the
        // bottom-end corner appears only for an explicit true.
        if (listDetail?.list?.privateList == true) {
            Icon(
                imageVector = Icons.Default.Visibility,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp, horizontal = 8.dp)
                    .size(20.dp)
                    .align(Alignment.BottomEnd),
                tint = lightGrey
            )
        }
    }

}

/**
 * darkTheme defaults to true when the preview tool calls this function directly. The two previews
 * below pass the value explicitly.
 */
@Preview
@Composable
private fun PreviewTodoLists(darkTheme: Boolean = true) {
    PribedorTheme(
        darkTheme = darkTheme,
    ) {

    }
}

/**
 * Renders the shared preview with the light theme.
 */
@Preview
@Composable
private fun PreviewTodoListsLightMode() {
    PreviewTodoLists(false)
}

/**
 * Renders the shared preview with the dark theme.
 */
@Preview
@Composable
private fun PreviewTodoListsDarkMode() {
    PreviewTodoLists(true)
}
