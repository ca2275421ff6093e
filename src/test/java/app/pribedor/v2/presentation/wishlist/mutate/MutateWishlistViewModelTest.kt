/*
 * Tests the create, edit and delete flow of MutateWishlistViewModel against the backend store.
 * Each visit uses a fresh view model in its own ViewModelStore. A new view model starts with a
 * blank list whose id is also the id it is saved under, so the test can follow one record through
 * create, rename and delete. stored reads a copy of the record under the store's lock, and
 * awaitStored polls that copy for up to 15 seconds while letting the main looper run.
 */
package app.pribedor.v2.presentation.wishlist.mutate

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.wishlist.seedWishlist
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MutateWishlistViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // A fresh screen each time, as each visit to the sheet has.
    private fun viewModel() = rule.activity.let {
        ViewModelProvider(ViewModelStore(), it.defaultViewModelProviderFactory, it.defaultViewModelCreationExtras)[MutateWishlistViewModel::class.java]
    }

    /**
     * toMap copies the record, so later checks don't read a map the backend may still change.
     */
    private fun stored(id: UUID) = synchronized(app.backend.store) { app.backend.store.wishlists[id.toString()]?.toMap() }

    private fun awaitStored(id: UUID, done: (Map<String, Any?>?) -> Boolean) = rule.waitUntil(15_000) { rule.waitForIdle(); done(stored(id)) }

    @Test
    fun aNewListIsSavedRenamedAndDeleted() {
        app.signInAccount(rule)
        val create = viewModel()
        // The blank list's wishlistId is the key the saved record is looked up by below.
        val blank = rule.awaitData(create).mutatingWishlist!!
        create.onTriggerEvent(MutateWishlistEvent.SetMutatingWishlist(blank.copy(name = "Books", privateList = true)))
        create.onTriggerEvent(MutateWishlistEvent.SaveWishlist)
        awaitStored(blank.wishlistId) { it?.get("name") == "Books" }

        // Editing later starts from the saved list.
        val edit = viewModel()
        edit.onTriggerEvent(MutateWishlistEvent.GetWishlist(blank.wishlistId))
        val loaded = rule.awaitData(edit) { it.mutatingWishlist?.wishlistId == blank.wishlistId }.mutatingWishlist!!
        edit.onTriggerEvent(MutateWishlistEvent.SetMutatingWishlist(loaded.copy(name = "Old books")))
        edit.onTriggerEvent(MutateWishlistEvent.SaveWishlist)
        awaitStored(blank.wishlistId) { it?.get("name") == "Old books" }
        // privateList, set on creation, survives the rename because the edit started from the
        // loaded list.
        assertEquals(true, stored(blank.wishlistId)!!["privateList"])

        edit.onTriggerEvent(MutateWishlistEvent.DeleteWishlist(blank.wishlistId))
        // Null means the record is gone from the store.
        awaitStored(blank.wishlistId) { it == null }
    }

    @Test
    fun theUncategorizedListIsNeverDeleted() {
        val me = app.signInAccount(rule)
        val (uncategorized, _) = app.backend.store.seedWishlist(me, "Uncategorized", systemId = "UNCATEGORIZED")
        val vm = viewModel()
        vm.onTriggerEvent(MutateWishlistEvent.GetWishlist(uncategorized))
        // Waiting for systemId makes sure the delete runs on the loaded system list.
        rule.awaitData(vm) { it.systemId != null }

        vm.onTriggerEvent(MutateWishlistEvent.DeleteWishlist(uncategorized))
        // A refused delete gives no state change to wait on, so the test waits a fixed half second
        // and lets the main looper finish before checking.
        Thread.sleep(500)
        rule.waitForIdle()
        assertNotNull(stored(uncategorized))
    }
}
