/*
 * Defines two composable lambdas once as object fields and reaches them through two functions. The
 * header lambda draws the shared-wishlists section title inside a lazy grid item, with white or
 * black text chosen by pribedorDarkMode and padding from PribedorSizes. The sample lambda builds
 * one wishlist in a full-size column and passes it to WishlistsGrid with
 * EmptyDestinationsNavigator in place of a real navigator.
 */
package app.pribedor.v2.presentation.wishlist.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.WishlistType
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.wishlist.UserWishlistDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID

/**
 * A Kotlin object initialises its fields once, so every call through the functions below reuses
 * the same two lambda instances.
 */
internal object WishlistsRootSingletons {
    // Section header for the shared wishlists in the grid
    internal val `lambda$1629528519`: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.wishlist_shared_section_title),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            style = pribedorTypography.headlineMedium,
            modifier = Modifier.fillMaxWidth().padding(top = PribedorSizes.padding, bottom = PribedorSizes.smallPadding)
        )
    }

    // Sample content: a grid with one wishlist and no shared wishlists
    internal val `lambda$-40822190`: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Built positionally and not wrapped in remember, so every run of this block makes a
            // new random UUID and new timestamps.
            val wishlist = UserWishlist(
                "Test Wishlist",
                false,
                UUID.randomUUID(),
                WishlistType.GENERIC,
                false,
                emptyList(),
                false,
                0,
                OffsetDateTime.now(),
                OffsetDateTime.now()
            )

            // One owned detail reporting 5 items and an empty shared list.
            WishlistsGrid(
                ownedWishlistDetails = listOf(
                    UserWishlistDetail(
                        wishlist = wishlist,
                        itemCount = 5
                    )
                ),
                sharedWishlistDetails = emptyList(),
                navigator = EmptyDestinationsNavigator
            )
        }
    }
}

/** Full-width header above the shared wishlists in the grid. */
@Composable
fun LazyGridItemScope.SharedWishlistsHeader() {
    // The receiver is passed as the lambda's first argument, so the header runs in the caller's
    // grid item scope.
    WishlistsRootSingletons.`lambda$1629528519`(this)
}

/** Sample grid content for the previews. */
@Composable
internal fun PreviewWishlistsContent() {
    // Takes no receiver, unlike the header.
    WishlistsRootSingletons.`lambda$-40822190`()
}
