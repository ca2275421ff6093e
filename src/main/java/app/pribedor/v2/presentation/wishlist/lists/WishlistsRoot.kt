/*
 * Shows the user's wishlists as a full screen. On first composition it sends a fixed sequence of
 * events to WishlistsViewModel, then renders whichever BaseViewState its uiState holds: a loading
 * view, an empty-state prompt, an error view with retry, or a two-column grid. The grid splits the
 * loaded details into owned and shared groups and can put a welcome card above them; each entry
 * becomes a tile with an image or colored background, outlined text, and either a private icon or
 * a "new" badge. The FAB, the empty-state action and the welcome-card action all navigate to
 * MutateWishlistRootDestination. The help links open a web page through an ACTION_VIEW intent.
 */
package app.pribedor.v2.presentation.wishlist.lists

import android.content.Intent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.data.model.wishlist.UserWishlistDetail
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.wishlist.components.WishlistEmptyContent
import app.pribedor.v2.presentation.wishlist.components.WishlistWelcomeCard
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Screen entry point registered as a destination in the root navigation graph; viewModel defaults
 * to a Hilt-provided instance scoped to the current navigation entry.
 */
@Destination<RootGraph>
@Composable
fun WishlistsRoot(
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: WishlistsViewModel = hiltViewModel()
) {
    // Keyed on viewModel, so this block runs once per view model instance rather than on every
    // recomposition. The subscribe events receive the effect's own CoroutineScope, which is
    // cancelled when this composable leaves composition or viewModel changes. FetchWishlists is
    // sent last, after both subscriptions have been requested.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(WishlistsEvent.LoadWelcomeCardState)
        viewModel.onTriggerEvent(WishlistsEvent.SubscribeWishlistChanges(this))
        viewModel.onTriggerEvent(WishlistsEvent.SubscribeToCustomColorChanges(this))
        viewModel.onTriggerEvent(WishlistsEvent.FetchWishlists)
    }

    // Each new value emitted by uiState triggers a recomposition of the branches below.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Scaffold supplies paddingValues so the Column's content is not drawn under the FAB area or
    // the system bars.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        floatingActionButton = {
            PribedorFab(onClick = remember(navigator) {
                {
                    navigator.navigate(MutateWishlistRootDestination())
                }
            })
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Binding state to a local val lets the `is` branches smart-cast it; the delegated
            // `state` property itself cannot be smart-cast.
            when (val viewState = state) {
                BaseViewState.Loading -> LoadingView(Modifier.fillMaxSize())
                is BaseViewState.Empty -> {
                    WishlistEmptyContent(
                        description = stringResource(R.string.wishlist_empty_description),
                        supportingLinkTitle = stringResource(R.string.show_me_how),
                        onSupportingLinkClick = remember(context) {
                            {
                                // The link is wrapped in remember(context), so the same lambda
                                // instance is reused across recompositions while the context is
                                // unchanged.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        "https://wishlists.example/blog/wish-lists-guide/".toUri()
                                    )
                                )
                            }
                        },
                        actionTitle = stringResource(R.string.wishlist_empty_action),
                        onActionClick = remember(navigator) {
                            {
                                navigator.navigate(MutateWishlistRootDestination())
                            }
                        },
                        modifier = Modifier.padding(vertical = PribedorSizes.largePadding),
                        title = stringResource(R.string.wishlist_empty_title)
                    )
                }

                is BaseViewState.Error -> {
                    // Retry only re-sends FetchWishlists; the welcome-card load and the two
                    // subscriptions from the launch effect are not repeated.
                    ErrorView(
                        throwable = viewState.throwable,
                        action = remember(viewModel) { { viewModel.onTriggerEvent(WishlistsEvent.FetchWishlists) } },
                        navigator = navigator
                    )
                }

                is BaseViewState.Data -> {
                    val data = viewState.value
                    val wishlists = data.wishlistDetails
                    // The welcome card appears only when both conditions hold. For example,
                    // hasWishlists = true and hasDismissedWelcomeCard = false gives a header; if
                    // either flag flips, headerContent becomes null and no header row is emitted.
                    val showWelcomeCard = data.hasWishlists && !data.hasDismissedWelcomeCard

                    when {
                        // A Data state can still carry a null list; that case is shown as loading,
                        // while a non-null empty list gets the same empty content as the Empty
                        // state.
                        wishlists == null -> {
                            LoadingView(Modifier.fillMaxSize())
                        }

                        wishlists.isEmpty() -> {
                            WishlistEmptyContent(
                                description = stringResource(R.string.wishlist_empty_description),
                                supportingLinkTitle = stringResource(R.string.show_me_how),
                                onSupportingLinkClick = remember(context) {
                                    {
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                "https://wishlists.example/blog/wish-lists-guide/".toUri()
                                            )
                                        )
                                    }
                                },
                                actionTitle = stringResource(R.string.wishlist_empty_action),
                                onActionClick = remember(navigator) {
                                    {
                                        navigator.navigate(MutateWishlistRootDestination())
                                    }
                                },
                                modifier = Modifier.padding(vertical = PribedorSizes.largePadding),
                                title = stringResource(R.string.wishlist_empty_title)
                            )
                        }

                        else -> {
                            // partition keeps the input order and puts the elements that match the
                            // predicate first. For example, [A(shared=false), B(true), C(false)]
                            // gives owned = [A, C] and shared = [B].
                            val (ownedWishlistDetails, sharedWishlistDetails) = wishlists.partition { !(it.wishlist.sharedWithUser) }
                            WishlistsGrid(
                                ownedWishlistDetails = ownedWishlistDetails,
                                sharedWishlistDetails = sharedWishlistDetails,
                                navigator = navigator,
                                headerContent = if (showWelcomeCard) {
                                    {
                                        // remember keeps one lambda per view model across
                                        // recompositions. The trailing Unit makes the lambda's
                                        // type () -> Unit whatever onTriggerEvent returns, as
                                        // onDismiss requires.
                                        val dismissWelcomeCard = remember(viewModel) {
                                            {
                                                viewModel.onTriggerEvent(WishlistsEvent.DismissWelcomeCard)
                                                Unit
                                            }
                                        }
                                        val openWishlistFactory = remember(navigator) {
                                            {
                                                navigator.navigate(
                                                    MutateWishlistRootDestination()
                                                )
                                            }
                                        }
                                        WishlistWelcomeCard(
                                            onDismiss = dismissWelcomeCard,
                                            onActionClick = openWishlistFactory,
                                            onSupportingLinkClick = remember(context) {
                                                {
                                                    context.startActivity(
                                                        Intent(
                                                            Intent.ACTION_VIEW,
                                                            "https://wishlists.example/blog/wish-lists-guide/".toUri()
                                                        )
                                                    )
                                                }
                                            },
                                            modifier = Modifier.padding(PribedorSizes.padding)
                                        )
                                    }
                                } else null
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Lays out, in this order: the optional header, the owned tiles, a "shared" header row, and the
 * shared tiles. The placeholders flag is forwarded unchanged to every tile.
 */
@Composable
fun WishlistsGrid(
    ownedWishlistDetails: List<UserWishlistDetail>,
    sharedWishlistDetails: List<UserWishlistDetail> = emptyList(),
    navigator: DestinationsNavigator,
    placeholders: Boolean = false,
    headerContent: (@Composable () -> Unit)? = null,
) {
    // Fixed(2) always gives two equal columns, whatever the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize().padding(horizontal = PribedorSizes.padding)
            .padding(top = PribedorSizes.padding),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
    ) {
        if (headerContent != null) {
            // maxLineSpan makes the header occupy a full row (both columns) instead of a single
            // cell.
            item(span = { GridItemSpan(maxLineSpan) }) {
                headerContent()
            }
        }

        // Lazy grid keys must be unique. The key is the wishlist id when present; otherwise it is
        // an index-based string. The different prefixes keep fallbacks apart, so owned index 0
        // gives "owned_wishlist_placeholder_0" while shared index 0 gives
        // "shared_wishlist_placeholder_0".
        items(
            count = ownedWishlistDetails.size,
            key = { idx ->
                val detail = ownedWishlistDetails[idx]
                detail.wishlist?.wishlistId?.toString()
                    ?: "owned_wishlist_placeholder_${idx}"
            }
        ) { index ->
            WishlistTile(
                wishlistDetail = ownedWishlistDetails[index],
                placeholder = placeholders,
                navigator = navigator,
            )
        }

        // The section header is emitted only when at least one shared wishlist exists, so an
        // all-owned list shows no empty section.
        if (sharedWishlistDetails.isNotEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                SharedWishlistsHeader()
            }
        }

        items(
            count = sharedWishlistDetails.size,
            key = { idx ->
                val detail = sharedWishlistDetails[idx]
                detail.wishlist?.wishlistId?.toString()
                    ?: "shared_wishlist_placeholder_${idx}"
            }
        ) { index ->
            WishlistTile(
                wishlistDetail = sharedWishlistDetails[index],
                placeholder = placeholders,
                navigator = navigator,
            )
        }
    }
}

/**
 * Draws one tile. A null wishlistDetail is allowed and renders as a placeholder with a gray
 * background and no text.
 */
@Composable
fun WishlistTile(
    wishlistDetail: UserWishlistDetail?,
    placeholder: Boolean,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
) {
    // A placeholder is shown either when there is no data or when the caller forces it, for
    // example for skeleton rows.
    val showPlaceholder = wishlistDetail == null || placeholder

    // The tile width comes from the grid cell, and aspectRatio(4/3) derives the height from it,
    // e.g. a 160dp-wide cell is 120dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(4f / 3f)
            .placeholder(
                visible = showPlaceholder,
                shape = RoundedCornerShape(8.dp)
            ),
    ) {
        val density = LocalDensity.current
        // Converts 1dp into pixels for the outline stroke; on a density of 2.75 this gives 2.75px.
        val strokeWidthPx = with(density) { 1.dp.toPx() }

        Column(
            modifier = Modifier.fillMaxSize().shadow().clip(pribedorShapes.medium)
                .composed {
                    // Remembered inside composed, so each tile gets its own cutter and interaction
                    // source, and both survive recomposition. The click handler is built by
                    // wishlistClickAction from the cutter, the detail and the navigator.
                    val cutter = remember { MultipleEventsCutter.get() }
                    val interactionSource = remember { MutableInteractionSource() }
                    this.clickable(interactionSource,
                        indication = LocalIndication.current,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = wishlistClickAction(
                            cutter = cutter,
                            wishlistDetail = wishlistDetail,
                            navigator = navigator,
                        ))
                },
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // A non-null imageUrl takes precedence; otherwise the tile falls back to a solid
                // color background.
                if (wishlistDetail?.wishlist?.imageUrl != null) {
                    AsyncImage(
                        model = wishlistDetail.wishlist.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    val color = wishlistDetail?.wishlist?.color
                    // The color string is parsed with toColorInt, e.g. "#FF5722"; a null color
                    // falls back to gray.
                    val tileColor = color?.let { Color(color.toColorInt()) } ?: Color.Gray
                    Box(modifier = Modifier.matchParentSize().background(tileColor))
                }

                val wishlistName = wishlistDetail?.wishlist?.name.orEmpty()
                // Name, item count and share count are all inside this check, so a blank name
                // hides every text line on the tile.
                if (wishlistName.isNotBlank()) {
                    Column(modifier = Modifier.align(Alignment.BottomStart).padding(PribedorSizes.mediumPadding)) {
                        StrokedText(
                            text = wishlistName,
                            textStyle = pribedorTypography.headlineMedium.copy(
                                fontWeight = FontWeight.Bold
                            ),
                            strokeWidthPx = strokeWidthPx,
                            maxLines = 2,
                        )
                        // pluralStringResource picks the plural form from itemCount and also
                        // formats it into the string, so 1 and 5 can produce different wordings. A
                        // missing detail counts as 0 items.
                        val itemCount = wishlistDetail?.itemCount ?: 0
                        StrokedText(
                            text = pluralStringResource(R.plurals.d_items, itemCount, itemCount),
                            textStyle = pribedorTypography.bodySmall,
                            strokeWidthPx = strokeWidthPx,
                            maxLines = 1,
                        )

                        val shareCount = wishlistDetail?.wishlist?.shareCount ?: 0
                        // The share line appears only for a positive count; a missing wishlist or
                        // a zero count omits it.
                        if (shareCount > 0) {
                            StrokedText(
                                text = pluralStringResource(
                                    R.plurals.shared_with_d_couples, shareCount, shareCount
                                ),
                                textStyle = pribedorTypography.bodySmall,
                                strokeWidthPx = strokeWidthPx,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }

        // Both markers sit in the same top-end corner and are drawn after the Column, so they
        // overlay the image. The private icon wins: the unseen badge shows only for non-private
        // lists with unseenCount above 0.
        if (wishlistDetail?.wishlist?.privateList == true) {
            Icon(
                imageVector = Icons.Default.Visibility,
                contentDescription = null,
                modifier = Modifier.padding(
                    horizontal = PribedorSizes.smallPadding,
                    vertical = PribedorSizes.smallPadding
                ).align(Alignment.TopEnd),
                tint = lightGrey,
            )
        } else if ((wishlistDetail?.unseenCount ?: 0) > 0) {
            NewBadge(Modifier.align(Alignment.TopEnd))
        }
    }
}

@Composable
private fun NewBadge(modifier: Modifier = Modifier) {
    // Modifier order matters here. The first padding is an outer margin outside the red
    // background; the padding after the background is the inner spacing between the red shape and
    // the text.
    Text(
        text = stringResource(R.string.new_badge),
        modifier = modifier.padding(PribedorSizes.smallPadding).background(
            color = Color.Red,
            shape = RoundedCornerShape(PribedorSizes.smallShape),
        ).padding(
            horizontal = PribedorSizes.extraSmallPadding, vertical = PribedorSizes.tinyPadding
        ),
        color = Color.White,
        style = pribedorTypography.bodySmall
    )
}

// Draws the text twice: a black outline stroke underneath and the white fill on top.
@Composable
private fun StrokedText(
    text: String,
    textStyle: TextStyle,
    strokeWidthPx: Float,
    maxLines: Int
) {
    Box(modifier = Modifier) {
        // The Stroke draw style paints only the glyph outlines at the given width. Both Texts use
        // the same text, maxLines and overflow, so they wrap and ellipsize identically and the
        // outline stays aligned with the fill.
        val stroke = textStyle.copy(drawStyle = Stroke(width = strokeWidthPx))
        Text(
            text = text,
            color = Color.Black,
            style = stroke,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
        Text(
            text = text,
            color = Color.White,
            style = textStyle,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}


/**
 * The two previews render the same content under the light theme and the dark theme.
 */
@Preview(name = "Light Mode", showBackground = true, showSystemUi = true)
@Composable
private fun PreviewWishlistsLightMode() {
    PreviewWishlists(false)
}

@Preview(name = "Dark Mode", showBackground = true, showSystemUi = true)
@Composable
private fun PreviewWishlistsDarkMode() {
    PreviewWishlists(true)
}

/**
 * darkTheme is passed straight to PribedorTheme, which wraps the preview content.
 */
@Composable
private fun PreviewWishlists(darkTheme: Boolean = true) {
    PribedorTheme(darkTheme) {
        PreviewWishlistsContent()
    }
}
