/*
 * Checks that WishlistItemDetailsViewModel loads an item by id and later shows a change to that
 * item once the wishlists are fetched again. Both the item and its rename are written straight
 * into the backend store, so only the refetch can bring the new name to the app.
 */
package app.pribedor.v2.presentation.wishlist.details

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.wishlist.lists.WishlistsEvent
import app.pribedor.v2.presentation.wishlist.lists.WishlistsViewModel
import app.pribedor.v2.presentation.wishlist.seedWishlist
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class WishlistItemDetailsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun anItemOpenedByIdIsFetchedAndFollowsLaterChanges() {
        val me = app.signInAccount(rule)
        // The list holds one item, so single() gives its id and throws otherwise.
        val atlas = app.backend.store.seedWishlist(me, "Books", "Atlas").second.single()
        val vm = ViewModelProvider(rule.activity)[WishlistItemDetailsViewModel::class.java]

        vm.onTriggerEvent(WishlistItemDetailsEvent.LoadItem(atlas))
        assertEquals("Atlas", rule.awaitData(vm) { it.wishlistItem != null }.wishlistItem!!.name)

        // Renamed elsewhere (say by the partner); the next refresh brings it to the open details.
        synchronized(app.backend.store) { app.backend.store.wishlistItems.getValue(atlas.toString())["name"] = "World atlas" }
        // Only WishlistsViewModel refetches here. The details view model has to pick up the new
        // name from that fetch, and that is what the next line waits for.
        ViewModelProvider(rule.activity)[WishlistsViewModel::class.java].onTriggerEvent(WishlistsEvent.FetchWishlists)
        rule.awaitData(vm) { it.wishlistItem?.name == "World atlas" }
    }
}
