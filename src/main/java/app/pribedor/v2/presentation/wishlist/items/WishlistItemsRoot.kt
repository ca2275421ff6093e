/*
 * Shows one wishlist's items as a two-column grid of tiles, drawn from the state that a view model
 * publishes. On entry the root sends the view model three load and subscribe events, and it sends
 * OnDismiss when it leaves composition. The root maps Loading, Data, Empty and Error to a
 * placeholder grid, the item grid, empty-list content or an error view. The wishlist's flags
 * decide whether the share button, the edit button and the floating add menu appear. Each tile
 * works out a "new" badge from its seen flag and the loaded seen start date. It reports itself to
 * the view model through ItemBecameVisible and opens the item editor when tapped, while share
 * payloads come back on a separate flow and go to WishlistShareHandler.
 */
package app.pribedor.v2.presentation.wishlist.items

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.pribedor.R
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.wishlist.components.WishlistEmptyContent
import app.pribedor.v2.presentation.wishlist.components.WishlistFabMenu
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun WishlistItemsRoot(
    wishlistId: UUID,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: WishlistItemsViewModel = hiltViewModel(),
) {
    // Keyed on viewModel and wishlistId, so the three events are sent again whenever the id
    // changes. The subscription event gets this effect's own CoroutineScope, and Compose cancels
    // that scope when the keys change or the root leaves composition.
    LaunchedEffect(viewModel, wishlistId) {
        viewModel.onTriggerEvent(WishlistItemsEvent.LoadSeenStartDate)
        viewModel.onTriggerEvent(WishlistItemsEvent.GetWishlist(wishlistId))
        viewModel.onTriggerEvent(WishlistItemsEvent.SubscribeWishlistItemChanges(wishlistId, this))
    }

    // Runs OnDismiss when the root leaves composition, or before the effect restarts for a
    // different viewModel instance.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.onTriggerEvent(WishlistItemsEvent.OnDismiss)
        }
    }

    // Every new uiState emission recomposes the screen, and the when block below branches on it.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Tracks whether the floating add menu is open. A plain remember does not survive activity
    // recreation, so the menu reopens closed.
    val showFab = remember {
        mutableStateOf(false)
    }

    // Stays null in every state except Data, so wishlist, shareEnabled and editEnabled all fall
    // back while loading or after an error.
    val wishlistViewState =
        if (state is BaseViewState.Data) (state as BaseViewState.Data<WishlistItemsViewState>).value else null
    val wishlist = wishlistViewState?.wishlist

    // Wishlists shared with the user are read-only
    val editMode = wishlist?.sharedWithUser != true

    // Flags compared with != true treat null as false. For an own, non-default list both values
    // come out true. A shared list disables both, and the default list only hides sharing. Note
    // that editMode is true while wishlist is still null, so the add button shows during loading
    // when share and edit do not.
    val shareEnabled = wishlist != null && !wishlist.sharedWithUser && wishlist.isDefaultList != true
    val editEnabled = wishlist != null && !wishlist.sharedWithUser && wishlist.isUncategorizedList != true

    // The title is empty until data arrives, and also when the loaded wishlist has no name.
    val title = if (state is BaseViewState.Data) wishlistViewState?.wishlist?.name ?: "" else ""

    // The share button only sends an event, and the payload to share comes back through this flow.
    // collectLatest cancels handling of a previous payload if a newer one arrives first, and the
    // collector restarts if context changes.
    LaunchedEffect(viewModel, context) {
        viewModel.shareWishlistFlow.collectLatest { payload ->
            WishlistShareHandler(context)(payload)
        }
    }

    // All-zero insets are passed as contentWindowInsets, so this screen asks the scaffold for no
    // system-bar padding around its content.
    val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)

    PribedorPageScaffold(
        title = title,
        // The items grid scrolls by itself.
        withVerticalScroll = false,
        settingsButton = if (shareEnabled) {
            {
                // The IconButton is wired to whatever click callback the scaffold passes in as it.
                IconButton(onClick = it) { Icon(Icons.Default.Share, contentDescription = null) }
            }
        } else null,
        onSettings = if (shareEnabled) {
            {
                // Requests a share payload from the view model, and the share sheet itself is
                // started by the collector of shareWishlistFlow above.
                viewModel.onTriggerEvent(WishlistItemsEvent.ShareWishlistTapped(wishlistId))
            }
        } else null,
        doneButton = if (editEnabled) {
            {
                // The edit button and onDone open the same destination, so whichever one the
                // scaffold calls behaves the same.
                DoneButton(
                    stringResource(R.string.edit).uppercase(),
                    {
                        navigator.navigate(MutateWishlistRootDestination(wishlistId))
                    }
                )
            }
        } else null,
        onDone = if (editEnabled) {
            {
                navigator.navigate(MutateWishlistRootDestination(wishlistId))
            }
        } else null,
        onBack = { navigator.navigateBack() },
        backButton = {
            IconButton(onClick = it) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        floatingActionButton = {
            if (editMode) {
                // Each tap flips showFab, and the same value drives the overlay menu below.
                PribedorFab(
                    expanded = showFab.value,
                    onClick = {
                        showFab.value = !showFab.value
                    }
                )
            }
        },
        contentWindowInsets = insets,
        overlay = {
            if (editMode) {
                // The menu fades in and out with showFab. Only onClose resets it, because the two
                // add callbacks navigate without closing the menu first.
                AnimatedVisibility(
                    visible = showFab.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // onAddFromUrl differs from onAddManual only by passing a shareUrl argument to the
                    // destination.
                    WishlistFabMenu(
                        onClose = {
                            showFab.value = false
                        },
                        onAddManual = {
                            navigator.navigate(MutateWishlistItemRootDestination(wishlistId = wishlistId))
                        },
                        onAddFromUrl = {
                            navigator.navigate(MutateWishlistItemRootDestination(wishlistId = wishlistId, urlString = ""))
                        },
                    )
                }
            }
        }
    ) {
        // A Box lets the read-only banner further down sit on top of whichever state content is
        // shown.
        Box(modifier = Modifier.fillMaxSize()) {
            when (state) {
                is BaseViewState.Data -> {
                    val value = (state as BaseViewState.Data<WishlistItemsViewState>).value
                    val wishlistItems = value.wishlistItems
                    // Data with a null or empty item list falls through to the same empty-list
                    // content as the Empty state.
                    if (!wishlistItems.isNullOrEmpty()) {
                        WishlistItemsGrid(
                            wishlistItems = wishlistItems,
                            wishlistId = wishlistId,
                            navigator = navigator,
                            seenStartDate = value.seenStartDate,
                            onItemVisible = { id ->
                                viewModel.onTriggerEvent(WishlistItemsEvent.ItemBecameVisible(id))
                            }
                        )
                    } else {
                        // Title and description each have an own-list and a shared-list variant
                        // chosen by editMode. The first callback opens a help page through
                        // ACTION_VIEW, and the second opens a blank item editor for this wishlist.
                        WishlistEmptyContent(
                            stringResource(
                                if (editMode) R.string.wishlist_items_empty_description
                                else R.string.wishlist_items_empty_description_shared
                            ),
                            stringResource(R.string.show_me_how),
                            {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://app.example/blog/wish-lists-everything-you-need-to-know/")
                                    )
                                )
                            },
                            stringResource(R.string.wishlist_items_empty_action),
                            {
                                navigator.navigate(MutateWishlistItemRootDestination(wishlistId = wishlistId))
                            },
                            editMode,
                            Modifier.padding(vertical = PribedorSizes.largePadding),
                            title = stringResource(
                                if (editMode) R.string.wishlist_items_empty_title
                                else R.string.wishlist_items_empty_title_shared
                            )
                        )
                    }
                }

                // Four null entries produce four placeholder tiles keyed by index. Tiles for null
                // items ignore taps and never report visibility.
                BaseViewState.Loading -> {
                    WishlistItemsGrid(
                        wishlistItems = listOf(null, null, null, null),
                        wishlistId = wishlistId,
                        navigator = navigator,
                        placeholders = true
                    )
                }

                is BaseViewState.Empty -> {
                    // Same content as the empty-Data branch above, shown when the view model
                    // reports Empty.
                    WishlistEmptyContent(
                        stringResource(
                            if (editMode) R.string.wishlist_items_empty_description
                            else R.string.wishlist_items_empty_description_shared
                        ),
                        stringResource(R.string.show_me_how),
                        {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://app.example/blog/wish-lists-everything-you-need-to-know/")
                                )
                            )
                        },
                        stringResource(R.string.wishlist_items_empty_action),
                        {
                            navigator.navigate(MutateWishlistItemRootDestination(wishlistId = wishlistId))
                        },
                        editMode,
                        Modifier.padding(vertical = PribedorSizes.largePadding),
                        title = stringResource(
                            if (editMode) R.string.wishlist_items_empty_title
                            else R.string.wishlist_items_empty_title_shared
                        )
                    )
                }

                is BaseViewState.Error -> {
                    // The error view gets the failure and the navigator, along with an empty
                    // trailing callback.
                    ErrorView(
                        throwable = (state as BaseViewState.Error).throwable,
                        navigator = navigator
                    ) {}
                }
            }

            // Shown only for wishlists shared with the user, pinned to the bottom centre over the
            // grid or the empty content.
            if (!editMode) {
                Text(
                    text = stringResource(R.string.wishlist_edit_not_allowed),
                    style = pribedorTypography.bodySmall,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = PribedorSizes.padding)
                        .background(pink, pribedorShapes.large)
                        .padding(PribedorSizes.padding, PribedorSizes.smallPadding)
                )
            }
        }
    }
}

/**
 * Renders a fixed two-column lazy grid. Null entries become placeholder tiles, and placeholders
 * forces the placeholder look even for real items.
 */
@Composable
internal fun WishlistItemsGrid(
    wishlistItems: List<UserWishlistItem?>,
    wishlistId: UUID,
    navigator: DestinationsNavigator,
    placeholders: Boolean = false,
    seenStartDate: OffsetDateTime? = null,
    onItemVisible: ((UUID) -> Unit) = {}
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = PribedorSizes.padding)
            .padding(top = PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding)
    ) {
        // Real items are keyed by their id, so a tile's state and its visibility effect follow the
        // item when the list reorders. A null at index 2 gets the key wishlist_item_placeholder_2.
        // Lazy grid keys must be unique, so the list must not hold the same item id twice.
        itemsIndexed(
            wishlistItems,
            key = { index, item -> item?.wishlistItemId?.toString() ?: "wishlist_item_placeholder_$index" }
        ) { _, item ->
            WishlistItemTile(
                wishlistItem = item,
                placeholder = placeholders,
                navigator = navigator,
                seenStartDate = seenStartDate,
                onVisible = onItemVisible
            )
        }
    }
}

@Composable
internal fun WishlistItemTile(
    wishlistItem: UserWishlistItem?,
    placeholder: Boolean,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    seenStartDate: OffsetDateTime? = null,
    onVisible: (UUID) -> Unit = {}
) {
    // An item counts as new when seen is not true and it was created strictly after seenStartDate,
    // or when no start date is loaded. With a start of 10:00, an item created at 10:05 is new,
    // while one created at exactly 10:00 is not, because isBefore is strict.
    val isItemNew = wishlistItem != null && wishlistItem.seen != true &&
        (seenStartDate == null || seenStartDate.isBefore(wishlistItem.createdAt))

    if (wishlistItem != null && isItemNew) {
        // The lazy grid composes tiles only when they come near the viewport, so this fires about
        // when a new tile scrolls in. It fires once per item id for each time the tile is
        // composed, which means again after scrolling away and back while the item is still new.
        LaunchedEffect(wishlistItem.wishlistItemId) {
            onVisible(wishlistItem.wishlistItemId)
        }
    }

    // The 2:3 ratio makes each tile taller than wide: a tile 160dp wide is 240dp tall. The
    // placeholder shimmer covers it when there is no item or when the grid asks for placeholders.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2 / 3f)
            .placeholder(wishlistItem == null || placeholder, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Background of the name panel, dark gray in dark mode and white otherwise.
        val color = if (pribedorDarkMode) darkerGray else Color.White
        Column(
            modifier = Modifier
                .fillMaxSize()
                .shadow()
                .clip(pribedorShapes.medium)
                .clickableSingle {
                    // Taps on placeholder tiles do nothing. Real items open the editor with the
                    // item's own wishlistId rather than the grid's id.
                    if (wishlistItem != null) {
                        navigator.navigate(
                            MutateWishlistItemRootDestination(
                                wishlistId = wishlistItem.wishlistId,
                                wishlistItemId = wishlistItem.wishlistItemId
                            )
                        )
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With weight(1f) the image or the gray fallback takes all the height the name panel
            // leaves. Crop fills that area and cuts off overflow instead of letterboxing.
            wishlistItem?.imageUrl?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
            } ?: run {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color.Gray),
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color)
                    .padding(PribedorSizes.mediumPadding)
            ) {
                // The name is limited to one line, and placeholder tiles show an empty string.
                Text(
                    text = wishlistItem?.name ?: "",
                    style = pribedorTypography.headlineMedium,
                    color = if (pribedorDarkMode) Color.White else Color.Black,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )
            }
        }

        // Badges
        if (wishlistItem?.privateItem == true) {
            // The private icon takes precedence, so a private item that is also new shows only the
            // eye icon. Its visibility report above is still sent.
            Icon(
                imageVector = Icons.Default.Visibility,
                contentDescription = null,
                modifier = Modifier
                    .padding(PribedorSizes.smallPadding, PribedorSizes.smallPadding)
                    .align(Alignment.TopEnd),
                tint = lightGrey,
            )
        } else if (isItemNew) {
            // Red "new" badge in the top-right corner, shown only for non-private items that pass
            // the isItemNew test.
            Text(
                text = stringResource(R.string.new_badge),
                style = pribedorTypography.bodySmall,
                color = Color.White,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(PribedorSizes.smallPadding)
                    .background(
                        Color.Red,
                        RoundedCornerShape(PribedorSizes.smallShape)
                    )
                    .padding(PribedorSizes.extraSmallPadding, PribedorSizes.tinyPadding)
            )
        }
    }
}

/**
 * Shared preview body that renders the four-placeholder loading grid with a no-op navigator in the
 * chosen theme.
 */
@Composable
private fun PreviewWishlistItems(darkTheme: Boolean = true) {
    PribedorTheme(darkTheme) {
        WishlistItemsGrid(
            wishlistItems = listOf(null, null, null, null),
            wishlistId = UUID.randomUUID(),
            navigator = EmptyDestinationsNavigator,
            placeholders = true,
        )
    }
}

/**
 * Light-theme preview of the loading grid.
 */
@Preview
@Composable
private fun PreviewWishlistItemsLightMode() {
    PreviewWishlistItems(darkTheme = false)
}

/**
 * Dark-theme preview of the loading grid.
 */
@Preview
@Composable
private fun PreviewWishlistItemsDarkMode() {
    PreviewWishlistItems(darkTheme = true)
}
