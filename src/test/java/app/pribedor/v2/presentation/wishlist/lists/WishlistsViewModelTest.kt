/*
 * Tests the wishlists overview view model. The account's lists come with their item counts, and a
 * dismissed welcome card is still dismissed for a new instance. Each call to viewModel builds the
 * view model in its own new ViewModelStore with the activity's factory and creation extras, so
 * nothing carries over in memory between instances.
 */
package app.pribedor.v2.presentation.wishlist.lists

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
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
class WishlistsViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // A fresh screen each time, as each visit has.
    private fun viewModel() = rule.activity.let {
        ViewModelProvider(ViewModelStore(), it.defaultViewModelProviderFactory, it.defaultViewModelCreationExtras)[WishlistsViewModel::class.java]
    }

    @Test
    fun theOverviewShowsTheAccountsListsWithTheirItemCounts() {
        val me = app.signInAccount(rule)
        app.backend.store.seedWishlist(me, "Books", "Atlas", "Novel")
        app.backend.store.seedWishlist(me, "Garden")

        val vm = viewModel()
        vm.onTriggerEvent(WishlistsEvent.SubscribeWishlistChanges(vm.viewModelScope))
        vm.onTriggerEvent(WishlistsEvent.FetchWishlists)
        // The count can arrive after the lists themselves, so waiting until the first list reports
        // 2 (Books) avoids reading a half-filled state.
        val state = rule.awaitData(vm) { it.wishlistDetails?.firstOrNull()?.itemCount == 2 }

        // Garden has no items and shows 0.
        assertEquals(listOf("Books" to 2, "Garden" to 0), state.wishlistDetails!!.map { it.wishlist.name to it.itemCount })
        assertEquals(true, state.hasWishlists)
    }

    @Test
    fun aDismissedWelcomeCardStaysDismissedOnTheNextVisit() {
        val first = viewModel()
        first.onTriggerEvent(WishlistsEvent.DismissWelcomeCard)
        rule.awaitData(first) { it.hasDismissedWelcomeCard }

        // A new instance can know of the dismissal only from what the first one persisted.
        val next = viewModel()
        next.onTriggerEvent(WishlistsEvent.LoadWelcomeCardState)
        assertEquals(true, rule.awaitData(next).hasDismissedWelcomeCard)
    }
}
