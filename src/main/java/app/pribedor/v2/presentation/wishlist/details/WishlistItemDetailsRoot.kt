/*
 * Shows the details of one wishlist item and asks the view model to load it when the screen opens.
 * The screen sends two load events through `onTriggerEvent`, then draws whatever `uiState`
 * currently holds. A `Data` state draws a scrolling sheet with the image or a placeholder, the
 * name, the partner's seen status, a source link and notes. An `Error` state shows `ErrorView`
 * with a retry, and any other state draws nothing. The edit entry point, both the done button and
 * the done action, is built only when the item is not shared with the user.
 */
package app.pribedor.v2.presentation.wishlist.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.WishlistItemSourceType
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.noRippleClickable
import app.pribedor.v2.presentation.framework.BaseViewState
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.MutateWishlistItemRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import app.pribedor.R

/**
 * Takes the item id and navigator from the caller, and gets its view model from Hilt by default so
 * tests or previews can pass their own.
 */
@Composable
fun WishlistItemDetailsRoot(wishlistItemId: UUID, navigator: DestinationsNavigator, viewModel: WishlistItemDetailsViewModel = hiltViewModel()) {
    // The effect is keyed on the view model and the id, so it runs once per screen entry and again
    // only if either changes; the seen start date is requested before the item itself.
    LaunchedEffect(viewModel, wishlistItemId) {
        viewModel.onTriggerEvent(WishlistItemDetailsEvent.LoadSeenStartDate)
        viewModel.onTriggerEvent(WishlistItemDetailsEvent.LoadItem(wishlistItemId))
    }

    // `collectAsState` recomposes this function on every new state emission, so each branch below
    // is redrawn from the latest state.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    when (val viewState = state) {
        is BaseViewState.Data -> {
            // This `return` leaves the whole composable, so a `Data` state whose item is still
            // null draws nothing at all, not even the scaffold.
            val item = viewState.value.wishlistItem ?: return
            val seenStartDate = viewState.value.seenStartDate

            // For a shared item both `doneButton` and `onDone` are null, so the scaffold gets
            // neither an edit button nor a done action.
            PribedorSheetScaffold(
                title = stringResource(R.string.wishlist_item_details_title),
                onBack = { navigator.navigateBack() },
                doneButton = if (!item.sharedWithUser) {
                    {
                        // The edit button opens the item's sheet and is offered only when the item
                        // is not shared with the user.
                        DoneButton(stringResource(R.string.edit).uppercase(), {
                            // This builds the same destination as the `onDone` lambda below, so
                            // any change to the arguments must be made in both places.
                            navigator.navigate(
                                MutateWishlistItemRootDestination(
                                    wishlistId = item.wishlistId,
                                    wishlistItemId = item.wishlistItemId,
                                    navigateBackToWishlistOnDelete = true,
                                ),
                            )
                        })
                    }
                } else {
                    null
                },
                onDone = if (!item.sharedWithUser) {
                    {
                        // This mirrors the edit button's navigation, with the same ids and the
                        // same `navigateBackToWishlistOnDelete` flag.
                        navigator.navigate(
                            MutateWishlistItemRootDestination(
                                wishlistId = item.wishlistId,
                                wishlistItemId = item.wishlistItemId,
                                navigateBackToWishlistOnDelete = true,
                            ),
                        )
                    }
                } else {
                    // A null action likewise removes the edit entry point for shared items.
                    null
                },
            ) {
                // The vertical scroll lets a long name or long notes push content below the fold,
                // and the bottom padding keeps the last line off the sheet edge.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = PribedorSizes.padding),
                ) {
                    val imageUrl = item.imageUrl

                    // A blank URL counts as no image, so an empty or whitespace-only string falls
                    // through to the placeholder.
                    if (!imageUrl.isNullOrBlank()) {
                        // The image is forced square and cropped to fill it, so non-square
                        // pictures lose their edges rather than being letterboxed.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .clip(pribedorShapes.large),
                            contentScale = ContentScale.Crop,
                        )
                    } else {
                        // The placeholder uses a 2:1 ratio, so it is half as tall as a real image
                        // at the same width.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(2f)
                                .clip(pribedorShapes.large)
                                .background(if (pribedorDarkMode) darkerGray else Color.Gray),
                        ) {
                            // The placeholder text uses `lightGrey` in both themes; only the box
                            // behind it changes with dark mode.
                            Text(
                                stringResource(R.string.wishlist_item_no_image),
                                Modifier.padding(PribedorSizes.padding),
                                style = pribedorTypography.bodyMedium,
                                color = lightGrey,
                            )
                        }
                    }

                    Column(
                        modifier = Modifier.padding(top = PribedorSizes.padding),
                    ) {
                        Text(
                            text = item.name,
                            style = pribedorTypography.titleLarge,
                            color = if (pribedorDarkMode) Color.White else Color.Black,
                        )

                        // The partner's seen status is only shown for items created after the seen start date
                        if (seenStartDate.isBefore(item.createdAt)) {
                            // `isBefore` is strict, so an item created exactly at the seen start
                            // date does not show a seen status.
                            Text(
                                text = (
                                    item.seenByPartnerAt?.toLocalDate()
                                        ?.let { seenAt ->
                                            val today = LocalDate.now()
                                            // The branches compare `LocalDate` values by equality
                                            // against the device's current date. If today is the
                                            // 10th, a `seenAt` on the 10th picks the today text,
                                            // the 9th picks yesterday, and the 8th falls to the
                                            // formatted date. A null `seenByPartnerAt` skips this
                                            // block and shows the not-seen text.
                                            when (seenAt) {
                                                // Every seen-status string takes the localized
                                                // partner label as its format argument, and the
                                                // dated one also takes the date. That date has an
                                                // abbreviated month, an unpadded day and a
                                                // four-digit year, formatted in the default locale.
                                                today -> stringResource(R.string.seen_today, stringResource(R.string.your_partner))
                                                today.minusDays(1) -> stringResource(R.string.seen_yesterday, stringResource(R.string.your_partner))
                                                else -> stringResource(
                                                    R.string.seen_on_date,
                                                    stringResource(R.string.your_partner),
                                                    seenAt.format(DateTimeFormatter.ofPattern("MMM d, yyyy")),
                                                )
                                            }
                                        }
                                    ) ?: stringResource(R.string.not_seen, stringResource(R.string.your_partner)),
                                modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                                color = grey,
                                style = pribedorTypography.bodySmall,
                            )
                        }

                        // Copying `sourceUrl` to a local lets the blank check below smart-cast it,
                        // and no link text is drawn when the URL is null or blank.
                        val sourceUrl = item.sourceUrl
                        if (!sourceUrl.isNullOrBlank()) {
                            // Only the three named source types get specific labels; any other
                            // `sourceType` value gets the generic open-link label.
                            val linkLabel = when (item.sourceType) {
                                WishlistItemSourceType.TIKTOK -> R.string.wishlist_open_tiktok
                                WishlistItemSourceType.INSTAGRAM -> R.string.wishlist_open_instagram
                                WishlistItemSourceType.WEBSITE -> R.string.wishlist_open_web
                                else -> R.string.wishlist_open_link
                            }

                            Text(
                                text = stringResource(linkLabel),
                                modifier = Modifier
                                    .padding(top = PribedorSizes.smallPadding)
                                    .noRippleClickable {
                                        // The click reads `item.sourceUrl` again instead of the
                                        // checked local, and passes the context and navigator so
                                        // `UniversalNavigator` can decide how to open it.
                                        UniversalNavigator.openUrl(context, navigator, item.sourceUrl!!)
                                    },
                                style = pribedorTypography.bodyMedium,
                                color = pink,
                            )
                        }

                        // Notes follow the same rule as the source URL: a null or blank value
                        // draws nothing.
                        val notes = item.notes
                        if (!notes.isNullOrBlank()) {
                            Text(
                                text = notes,
                                modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                                style = pribedorTypography.bodyMedium,
                                color = if (pribedorDarkMode) Color.White else Color.Black,
                            )
                        }
                    }
                }
            }
        }

        is BaseViewState.Error -> {
            // The retry resends only `LoadItem`, not `LoadSeenStartDate`, so a retry reloads just
            // the item.
            ErrorView(
                throwable = viewState.throwable,
                navigator = navigator,
                action = { viewModel.onTriggerEvent(WishlistItemDetailsEvent.LoadItem(wishlistItemId)) },
            )
        }

        else -> Unit
    }
}
