/*
 * Walks WishlistItemsViewModel through a visit to one list. The lists are fetched first, as the
 * overview would, then the view model subscribes to item changes and loads the list. The test
 * checks that the items come sorted by name and that a share request emits one payload whose link
 * carries the list id and a share token. Last, it checks that an item marked visible is recorded
 * in the store as seen by this account once the screen is dismissed.
 */
package app.pribedor.v2.presentation.wishlist.items

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.wishlist.lists.WishlistsEvent
import app.pribedor.v2.presentation.wishlist.lists.WishlistsViewModel
import app.pribedor.v2.presentation.wishlist.seedWishlist
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class WishlistItemsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun aListShowsItsItemsSharesByLinkAndMarksWhatWasSeen() {
        val me = app.signInAccount(rule)
        val (books, items) = app.backend.store.seedWishlist(me, "Books", "Novel", "Atlas")
        // The overview (or the app's start) fetched the lists and items this screen reads.
        ViewModelProvider(rule.activity)[WishlistsViewModel::class.java].onTriggerEvent(WishlistsEvent.FetchWishlists)

        val vm = ViewModelProvider(rule.activity)[WishlistItemsViewModel::class.java]
        val shared = mutableListOf<WishlistSharePayload>()
        // Collecting starts before the share event, so the payload lands in shared when it is
        // emitted.
        vm.viewModelScope.launch { vm.shareWishlistFlow.collect { shared += it } }
        vm.onTriggerEvent(WishlistItemsEvent.SubscribeWishlistItemChanges(books, vm.viewModelScope))
        vm.onTriggerEvent(WishlistItemsEvent.GetWishlist(books))
        val state = rule.awaitData(vm) { it.wishlist != null && it.wishlistItems?.size == 2 }
        // The items were seeded as Novel then Atlas, so this order comes from the view model, not
        // from insertion.
        assertEquals(listOf("Atlas", "Novel"), state.wishlistItems!!.map { it.name })

        vm.onTriggerEvent(WishlistItemsEvent.ShareWishlistTapped(books))
        rule.waitUntil(15_000) { rule.waitForIdle(); shared.isNotEmpty() }
        assertEquals("Books", shared.single().wishlistName)
        assertTrue(shared.single().shareUrl, shared.single().shareUrl.contains("/open/add_wishlist?wishlistId=$books&shareToken="))

        // The seed returns ids in argument order, so this is Novel.
        val novel = items.first()
        vm.onTriggerEvent(WishlistItemsEvent.ItemBecameVisible(novel))
        rule.awaitData(vm) { novel in it.unseenVisibleItems }
        vm.onTriggerEvent(WishlistItemsEvent.OnDismiss)
        rule.waitUntil(15_000) {
            // _seen maps account ids to a value; any entry for me means the view was recorded.
            synchronized(app.backend.store) { (app.backend.store.wishlistItems[novel.toString()]?.get("_seen") as Map<*, *>?)?.get(me) != null }
        }
    }
}
