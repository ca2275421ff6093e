package app.pribedor.v2.presentation.todos.entries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.network.api.model.UserTodoListType.GENERIC
import app.pribedor.network.api.model.UserTodoListType.GROCERY
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoBucket
import app.pribedor.v2.data.model.todos.UserTodoBucketItems
import app.pribedor.v2.data.model.todos.UserTodoBucketType
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.data.model.todos.UserTodoWithType
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorIcons
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyListView
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFilters
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.subscription.component.SubscriptionView
import app.pribedor.v2.presentation.todos.component.TodoEntry
import app.pribedor.v2.presentation.todos.component.TodoListDetailEntry
import app.pribedor.v2.presentation.todos.component.TodosPageLayout
import app.pribedor.v2.presentation.todos.lists.hasAssignee
import app.pribedor.v2.presentation.todos.lists.iconResId
import app.pribedor.v2.presentation.todos.lists.isDueDateless
import app.pribedor.v2.presentation.todos.lists.noItemsDescriptionResId
import app.pribedor.v2.presentation.todos.lists.noItemsTitleResId

import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

@Composable
fun TodosRootBase(
    modifier: Modifier = Modifier,
    listId: UUID? = null,
    navigatedFromLists: Boolean = false,
    navigator: DestinationsNavigator,
    navController: NavController,
    filtersViewModel: PribedorFiltersViewModel,
    viewModel: TodosViewModel,
    shownInBottomSheet: Boolean? = false,
    isNetworkAvailable: Boolean? = null,
) {
    // Keyed on the view model, so the five subscriptions start once per view model instance and
    // run in this effect's coroutine scope. They are cancelled when the composable leaves
    // composition. A change of listId alone does not relaunch the effect, so the bucket
    // subscription keeps the listId it started with.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(TodosEvent.SubscribeBucketedTodoChanges(listId, this))
        viewModel.onTriggerEvent(TodosEvent.SubscribeToUserChanges(this))
        viewModel.onTriggerEvent(TodosEvent.SubscribeListChanges(this))
        viewModel.onTriggerEvent(TodosEvent.SubscribeNetworkAvailabilityChanges(this))
        viewModel.onTriggerEvent(TodosEvent.SubscribeToCustomColorChanges(this))
    }
    // Every new value from uiState causes a recomposition of this function.
    val state by viewModel.uiState.collectAsState()
    // This is null for every state other than Data, for example while loading or after an error.
    val todosState = (state as? BaseViewState.Data)?.value
    // This is null until the list details arrive, or when no detail carries this listId.
    val listDetail = todosState?.listDetails?.find { it.todoListId == listId }

    if (shownInBottomSheet == true) {
        val title = listDetail?.list?.name ?: stringResource(R.string.todo_list)
        PribedorSheetScaffold(
            title = title,
            onBack = { navigator.navigateBack() },
            // The buckets are a LazyColumn, which scrolls itself.
            withVerticalScroll = false,
            doneButton = {
                if (listId != null && isNetworkAvailable == true) {
                    // The click lambda is remembered per navigator and listId so it stays stable
                    // across recompositions. The menu appears only with a list in context and when
                    // network availability is known to be true, so a null availability hides it.
                    IconButton(onClick = remember(navigator, listId) { { navigator.navigate(MutateTodoListRootDestination(listId, null)) } }) {
                        PribedorIcons.MoreVert()
                    }
                }
            },
        ) {
            // This is false while the details are missing, so the filter row appears only after a
            // list type with an assignee is known.
            val supportsFilters = listDetail?.list?.listType?.hasAssignee() == true
            if (supportsFilters) {
                Row(Modifier.background(creme)) {
                    PribedorFilters(navigator = navigator, viewModel = filtersViewModel)
                }
            }
            // The modifier is passed through unpadded here, while the page layout below adds 16dp
            // of horizontal padding.
            TodosBaseContent(modifier, state, listId, viewModel, navigator, todosState)
        }
    } else {
        // The page layout receives a null user until the state reaches Data.
        TodosPageLayout(
            user = todosState?.user,
            filtersViewModel = filtersViewModel,
            listId = listId,
            navigatedFromLists = navigatedFromLists,
            navigator = navigator,
            navController = navController,
        ) {
            TodosBaseContent(modifier.padding(horizontal = 16.dp), state, listId, viewModel, navigator, todosState)
        }
    }
}

/**
 * Maps the base view state to a concrete view: a retryable error, an empty view, or the buckets.
 */
@Composable
private fun TodosBaseContent(
    modifier: Modifier = Modifier,
    state: BaseViewState<TodosViewState>,
    listId: UUID? = null,
    viewModel: TodosViewModel,
    navigator: DestinationsNavigator,
    todosState: TodosViewState?,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The else branch casts to Data whenever the state is not Loading. This relies on Error,
        // Empty, Loading and Data being the only states that reach this point; any other subtype
        // would fail the cast.
        when (state) {
            is BaseViewState.Error -> ErrorView(
                throwable = state.throwable,
                navigator = navigator,
                action = remember(viewModel) { { viewModel.onTriggerEvent(TodosEvent.FetchTodos) } },
            )
            is BaseViewState.Empty -> EmptyView()
            else -> {
                // Loading shows placeholders, Data shows the loaded buckets
                val currentState = if (state is BaseViewState.Loading) null else (state as BaseViewState.Data).value
                val listDetail = currentState?.listDetails?.find { it.todoListId == listId }
                // Placeholders are shown both while loading and when a Data state still has null
                // buckets. Colors fall back to the defaults until custom colors load. Clicking a
                // list opens this same root destination scoped to that list.
                TodoBuckets(
                    bucketedTodos = currentState?.bucketedTodos,
                    colors = currentState?.customColors ?: getDefaultCustomColors(),
                    placeholders = currentState?.bucketedTodos == null,
                    hasListInContext = listId != null,
                    list = listDetail,
                    onListClick = remember(navigator) { { id -> navigator.navigate(TodosRootDestination(id)) } },
                    onClearCompleted = remember(viewModel, listId) { { viewModel.onTriggerEvent(TodosEvent.ClearCompleted(listId)) } },
                    navigator = navigator,
                    user = todosState?.user,
                    isNetworkAvailable = todosState?.isNetworkAvailable,
                )
            }
        }
    }
}

/**
 * With a list in context, only its populated buckets are shown, grocery buckets first. Without a
 * list in context, all five date and completed buckets are shown, even when empty.
 */
@Composable
internal fun TodoBuckets(
    bucketedTodos: Map<UserTodoBucket, UserTodoBucketItems>?,
    colors: CustomColors,
    placeholders: Boolean = false,
    hasListInContext: Boolean = false,
    list: UserTodoListDetail? = null,
    onListClick: (UUID) -> Unit,
    onClearCompleted: () -> Unit,
    navigator: DestinationsNavigator,
    user: User? = null,
    isNetworkAvailable: Boolean? = true,
) {
    // Empty buckets are kept only in the overview.
    val showEmptyBuckets = !hasListInContext
    // Grocery buckets are matched against this localized label, so the bucket named like the
    // current locale's "other" string is the one moved last.
    val otherLabel = stringResource(R.string.other)

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Leading 2dp spacer item at the top of the list.
        item { Spacer(modifier = Modifier.height(2.dp)) }

        // The subscription banner waits until loading ends and a user is known who lacks a valid
        // subscription.
        if (!placeholders && user != null && !user.hasValidSubscription()) {
            item {
                Column(
                    modifier = Modifier.padding(bottom = PribedorSizes.padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SubscriptionView(navigator = navigator, user = user)
                }
            }
        }

        if (hasListInContext) {
            // A null map means the data is still loading, so the empty-list view appears only for
            // a loaded map with no buckets.
            if (bucketedTodos != null && bucketedTodos.isEmpty()) {
                item {
                    val icon = list?.list?.listType?.iconResId() ?: R.drawable.ic_todolist
                    EmptyListView(
                        iconResourceId = icon,
                        iconContentDescription = stringResource(R.string.grocery),
                        iconPadding = PribedorSizes.smallPadding,
                        textResourceId = list?.list?.listType?.noItemsTitleResId() ?: R.string.no_todo_list_title,
                        subtextResourceId = list?.list?.listType?.noItemsDescriptionResId() ?: R.string.no_todo_list_description,
                        size = PribedorSizes.largeIconSize,
                    )
                }
            }
            // This is null while loading, so no grocery buckets are emitted.
            val grocery = bucketedTodos?.entries?.filter { (bucket, _) ->
                bucket.type == UserTodoBucketType.Grocery
            }
            // the "other" grocery bucket is always listed last
            val otherGroceryEntry = grocery?.find { it.key.name == otherLabel }
            // Example: grocery buckets named Produce, Other and Dairy are emitted as Dairy,
            // Produce, Other. If two buckets carry the other label, the filter drops both but only
            // the first one found is appended back.
            val sortedGrocery = grocery
                ?.filter { it.key.name != otherLabel }
                ?.sortedBy { it.key.name }
                ?.toMutableList()

            if (otherGroceryEntry != null) {
                sortedGrocery?.add(otherGroceryEntry)
            }
            // Grocery buckets are always rendered with a list in context, so their list summaries
            // are skipped.
            sortedGrocery?.forEach { (bucket, items) ->
                TodoBucket(
                    type = bucket.type,
                    listType = list?.list?.listType ?: GENERIC,
                    bucket = bucket,
                    items = items,
                    colors = colors,
                    placeholders = placeholders,
                    showEmptyBuckets = showEmptyBuckets,
                    onListClick = onListClick,
                    onClearCompleted = onClearCompleted,
                    navigator = navigator,
                    hasListInContext = true,
                    isNetworkAvailable = isNetworkAvailable,
                )
            }
        }
        // Filtering keeps the enum's declaration order, not the order of this listOf. Grocery is
        // excluded because it is handled above.
        UserTodoBucketType.entries.filter { filter -> listOf(
            UserTodoBucketType.DueToday,
            UserTodoBucketType.DueTomorrow,
            UserTodoBucketType.DueThisWeek,
            UserTodoBucketType.DueSomeday,
            UserTodoBucketType.Completed,
        ).contains(filter) }.forEach { bucketType ->
            val bucketEntry = bucketedTodos?.entries?.find { it.key.type == bucketType }
            // In the overview, a missing bucket is rendered as an empty default bucket of its
            // type. With a list in context, it is skipped.
            if (showEmptyBuckets || bucketEntry != null) {
                TodoBucket(
                    type = bucketType,
                    listType = list?.list?.listType ?: GENERIC,
                    bucket = bucketEntry?.key ?: UserTodoBucket(type = bucketType),
                    items = bucketEntry?.value ?: UserTodoBucketItems(emptyList(), emptyList()),
                    colors = colors,
                    placeholders = placeholders,
                    showEmptyBuckets = showEmptyBuckets,
                    onListClick = onListClick,
                    onClearCompleted = onClearCompleted,
                    navigator = navigator,
                    hasListInContext = hasListInContext,
                    isNetworkAvailable = isNetworkAvailable,
                )
            }
        }
    }
}

/**
 * Grocery buckets use their own name, or "other" when that name is null. Every other type uses the
 * fixed label from bucketNameResId.
 */
@Composable
private fun bucketName(
    bucket: UserTodoBucket?,
    type: UserTodoListType,
): String {
    // The resource id is resolved even for grocery buckets, where it goes unused.
    val nameResId = bucket.bucketNameResId(type)
    return if (bucket?.type == UserTodoBucketType.Grocery) {
        bucket.name ?: stringResource(R.string.other)
    } else {
        stringResource(nameResId)
    }
}

/**
 * Maps a bucket type to its header label. For list types without due dates, the someday bucket
 * reads as last updated. A null bucket maps to "other".
 */
fun UserTodoBucket?.bucketNameResId(
    listType: UserTodoListType,
) = when (this?.type) {
    UserTodoBucketType.DueToday -> R.string.due_today
    UserTodoBucketType.DueTomorrow -> R.string.due_tomorrow
    UserTodoBucketType.DueThisWeek -> R.string.due_this_week
    UserTodoBucketType.DueSomeday -> if (listType.isDueDateless()) R.string.last_updated else R.string.due_someday
    UserTodoBucketType.Completed -> R.string.completed
    UserTodoBucketType.Grocery -> R.string.other
    null -> R.string.other
}

private fun LazyListScope.TodoBucket(
    type: UserTodoBucketType,
    listType: UserTodoListType,
    bucket: UserTodoBucket,
    items: UserTodoBucketItems,
    colors: CustomColors,
    placeholders: Boolean = false,
    showEmptyBuckets: Boolean = true,
    onListClick: (UUID) -> Unit,
    onClearCompleted: () -> Unit,
    navigator: DestinationsNavigator,
    hasListInContext: Boolean = false,
    isNetworkAvailable: Boolean? = true,
) {
    val todos: List<UserTodoWithType?> =
        if (placeholders) listOf(null, null) else items.todos

    // An empty bucket gets a header only when empty buckets are shown. The header item has no key.
    if (todos.isNotEmpty() || showEmptyBuckets) {
        items(1) {
            BucketHeader(
                bucket = bucket,
                placeholders = placeholders,
                listType = listType,
                button = {
                    if (type == UserTodoBucketType.Completed && isNetworkAvailable == true) {
                        PribedorOutlinedButton(onClick = onClearCompleted) {
                            Text(text = stringResource(R.string.clear_completed).uppercase())
                        }
                    }
                },
            )
        }
    }

    // Lists whose type is not among these four are dropped, and the rest are grouped in this
    // order.
    if (!hasListInContext) {
        val orderedListTypes = listOf(
            UserTodoListType.GROCERY,
            UserTodoListType.GENERIC,
            UserTodoListType.CHECKLIST,
            UserTodoListType.SIMPLE,
        )
        val detailItems = orderedListTypes.flatMap { type ->
            items.listDetails.filter { it.list.listType == type }
        }
        items(
            count = detailItems.size,
            key = { index -> "${type.name}:${detailItems[index].todoListId}" },
        ) { index ->
            val list = detailItems[index]
            TodoListDetailEntry(
                listDetail = list,
                onClick = remember(onListClick, list) { { onListClick(list.todoListId) } },
                customColors = colors,
                modifier = Modifier
                    .animateItem()
                    .padding(bottom = 4.dp),
            )
        }
    }

    items(
        count = todos.size,
        key = { index -> "${bucket.name}:${todos[index]?.todo?.todoId?.toString() ?: (index + (type.ordinal * 100).toInt()).toString()}" },
    ) { index ->
        val todo = todos[index]
        // Subtitles appear only for assignee list types outside a list context. Grocery rows are
        // drawn in the shared custom color.
        TodoEntryView(
            bucket = bucket,
            todo = todo?.todo,
            placeholders = placeholders,
            colors = colors,
            modifier = Modifier.animateItem(),
            navigator = navigator,
            showAssigneeStrip = listType.hasAssignee(),
            showSubtitle = listType.hasAssignee() && !hasListInContext,
            listType = listType,
            color = if (listType == GROCERY) colors.shared else null,
            isNetworkAvailable = isNetworkAvailable,
        )
    }

    // Adds one empty trailing item after each bucket's rows.
    item { }
}

/**
 * The label is shown on the left and the optional button on the right, spread apart by
 * SpaceBetween.
 */
@Composable
private fun BucketHeader(
    bucket: UserTodoBucket,
    placeholders: Boolean,
    listType: UserTodoListType,
    button: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = bucketName(bucket, listType),
            modifier = Modifier
                .placeholder(placeholders, shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                .padding(bottom = 4.dp),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.displaySmall,
        )
        // The button is invoked in this row's scope, so it is laid out as the row's last child.
        button?.invoke(this)
    }
}

@Composable
private fun TodoEntryView(
    modifier: Modifier = Modifier,
    bucket: UserTodoBucket,
    todo: UserTodo?,
    placeholders: Boolean,
    colors: CustomColors,
    navigator: DestinationsNavigator,
    isNetworkAvailable: Boolean? = null,
    showAssigneeStrip: Boolean = true,
    showSubtitle: Boolean = true,
    listType: UserTodoListType? = null,
    color: Color? = null,
) {
    val itemHeight = 40.dp
    if (todo != null && !placeholders) {
        TodoEntry(
            todo = todo,
            customColors = colors,
            color = color,
            bucket = bucket,
            modifier = modifier.padding(bottom = PribedorSizes.extraSmallPadding),
            showSubtitle = showSubtitle,
            showAssigneeStrip = showAssigneeStrip,
            navigator = navigator,
            listType = listType ?: GENERIC,
            isNetworkAvailable = isNetworkAvailable,
        )
    } else {
        // The placeholder is applied last, after the clip, width and bottom padding, so the
        // skeleton shape sits inside the padded area.
        Column(
            modifier = modifier
                .height(itemHeight)
                .clip(shape = RoundedCornerShape(PribedorSizes.mediumShape))
                .fillMaxWidth()
                .padding(bottom = PribedorSizes.extraSmallPadding)
                .placeholder(true, shape = RoundedCornerShape(8.dp)),
        ) {}
    }
}

@Preview
@Composable
private fun PreviewTodoBuckets() {
    PribedorTheme {
    }
}
