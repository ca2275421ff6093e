/*
 * Shows the user's saved shortcuts, lets them remove one by swiping it left or reorder them by
 * long-press dragging a handle, and opens the add-shortcut screen from a floating button. The root
 * composable collects the view model's state, starts the saved and available shortcut
 * subscriptions once, and passes the selected list plus remove and reorder callbacks down to the
 * page. The page shows either an empty hint or the list. The list rearranges a local copy while a
 * drag runs and hands the whole new order to the view model only when the drag stops, so each drag
 * sends one reorder event.
 */
package app.pribedor.v2.presentation.more.shortcuts

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Reorder
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.Shortcut
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.ext.toDrawableRes
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.AddShortcutRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun ShortcutsSettingsRoot(
    navigator: DestinationsNavigator,
    viewModel: ShortcutsSettingsViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // viewState is non-null only in the Data state; the cast is unchecked because the generic
    // argument is erased at runtime.
    val viewState = if (uiState is BaseViewState.Data) {
        @Suppress("UNCHECKED_CAST")
        (uiState as BaseViewState.Data<ShortcutsSettingsViewState>).value
    } else {
        null
    }

    // Keyed on the view model, so both subscriptions start once per view model instance; they
    // receive the effect's own coroutine scope, which Compose cancels when this composable leaves
    // composition or the key changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToSavedShortcutChanges(this))
        viewModel.onTriggerEvent(ShortcutsSettingsEvent.SubscribeToAvailableShortcutChanges(this))
    }

    PribedorPageScaffold(
        title = stringResource(R.string.customize_shortcuts),
        onBack = { navigator.popBackStack() },
        withVerticalScroll = false,
        floatingActionButton = {
            PribedorFab(
                onClick = {
                    navigator.navigate(AddShortcutRootDestination)
                },
            )
        },
    ) {
        // Any state that is neither Loading nor Data leaves the content area blank, since
        // viewState is null there too.
        when {
            uiState is BaseViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingView()
                }
            }

            viewState != null -> {
                ShortcutsSettingsPage(
                    selectedShortcuts = viewState.selectedShortcuts,
                    onRemoveShortcut = { viewModel.onTriggerEvent(ShortcutsSettingsEvent.RemoveShortcut(it)) },
                    onReorderShortcuts = { viewModel.onTriggerEvent(ShortcutsSettingsEvent.ReorderShortcuts(it)) },
                )
            }
        }
    }
}

@Composable
private fun ShortcutsSettingsPage(
    selectedShortcuts: List<Shortcut>,
    onRemoveShortcut: (Shortcut) -> Unit,
    onReorderShortcuts: (List<Shortcut>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty selection shows a centred hint instead of an empty list.
    if (selectedShortcuts.isEmpty()) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.shortcuts_empty_hint),
                color = if (pribedorDarkMode) Color.White else Color.Black,
                style = pribedorTypography.bodyMedium,
            )
        }
    } else {
        ShortcutsList(
            shortcuts = selectedShortcuts,
            onRemoveShortcut = onRemoveShortcut,
            onReorderShortcuts = onReorderShortcuts,
            modifier = modifier.fillMaxSize(),
        )
    }
}

@Composable
private fun ShortcutsList(
    shortcuts: List<Shortcut>,
    onRemoveShortcut: (Shortcut) -> Unit,
    onReorderShortcuts: (List<Shortcut>) -> Unit,
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    // True from the start of a long-press drag until it stops; it decides whether incoming lists
    // may overwrite the local order.
    var dragging by remember { mutableStateOf(false) }
    // Seeded from the first list only, because remember has no key; later lists reach it through
    // the effect below.
    var pendingShortcuts by remember { mutableStateOf(shortcuts) }

    // Keep the locally reordered list while a drag is in progress
    LaunchedEffect(shortcuts) {
        // Outside a drag, each new list from the view model replaces the local copy, so removals
        // and external changes show up.
        if (!dragging) pendingShortcuts = shortcuts
    }

    // Called for each step of a drag and moves one element, e.g. [A,B,C,D] with from 0 and to 2:
    // removeAt(0) takes A, leaving [B,C,D], and add(2, A) gives [B,C,A,D]. The list has no header
    // items, so lazy item indices match list indices.
    val reorderableLazyColumnState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val updatedList = pendingShortcuts.toMutableList()
        updatedList.add(to.index, updatedList.removeAt(from.index))
        // Only local state changes here; the view model is not told until the drag stops.
        pendingShortcuts = updatedList
    }

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        // Items are keyed by shortcutId, matching the ReorderableItem key so a moved row keeps its
        // swipe and drag state; LazyColumn requires these keys to be unique, so two shortcuts with
        // the same id would fail.
        itemsIndexed(pendingShortcuts, key = { _, shortcut -> shortcut.shortcutId }) { _, shortcut ->
            ReorderableItem(reorderableLazyColumnState, key = shortcut.shortcutId) {
                // One interaction source per row, remembered so it survives recomposition while
                // that row is dragged.
                val interactionSource = remember { MutableInteractionSource() }
                // The swipe state is created inside each keyed row, so it belongs to that shortcut
                // and moves with it when the order changes.
                val dismissState = rememberSwipeToDismissBoxState(
                    confirmValueChange = { value ->
                        if (value == SwipeToDismissBoxValue.EndToStart) {
                            onRemoveShortcut(shortcut)
                            true
                        } else {
                            false
                        }
                    }
                )
                // Dragging right is disabled, so the blue background only appears behind a
                // leftward swipe.
                SwipeToDismissBox(
                    state = dismissState,
                    backgroundContent = {
                        Box(
                            modifier = Modifier
                                .offset(y = 10.dp)
                                .fillMaxSize()
                                .background(blue)
                                .clip(pribedorShapes.medium),
                        )
                    },
                    enableDismissFromStartToEnd = false,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(pribedorShapes.medium)
                            .background(if (pribedorDarkMode) Color.DarkGray else Color.White)
                            .padding(PribedorSizes.padding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The icon comes from the shortcut's icon type through toDrawableRes;
                            // it is decorative, so it has no content description.
                            Icon(
                                imageVector = ImageVector.vectorResource(shortcut.iconType.toDrawableRes()),
                                contentDescription = null,
                                modifier = Modifier.size(PribedorSizes.largeIconSize),
                                tint = if (pribedorDarkMode) Color.White else blue,
                            )

                            // The title is cut to one line so long names keep every row the same
                            // height.
                            Text(
                                text = shortcut.title,
                                modifier = Modifier.padding(start = PribedorSizes.smallPadding),
                                color = if (pribedorDarkMode) Color.White else Color.Black,
                                maxLines = 1,
                                style = pribedorTypography.bodyMedium,
                            )
                        }

                        // The drag handle: a long press on this icon starts the reorder. When the
                        // drag stops, the flag is cleared first and then the full local order is
                        // sent once to the view model.
                        Icon(
                            imageVector = Icons.Default.Reorder,
                            contentDescription = null,
                            modifier = Modifier
                                .size(PribedorSizes.largeIconSize)
                                .longPressDraggableHandle(
                                    interactionSource = interactionSource,
                                    onDragStarted = { dragging = true },
                                    onDragStopped = {
                                        dragging = false
                                        onReorderShortcuts(pendingShortcuts)
                                    },
                                ),
                            tint = if (pribedorDarkMode) Color.White else Color.Black,
                        )
                    }
                }
            }
        }
    }
}
