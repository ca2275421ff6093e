/*
 * Checks the wishlist share round trip through the session's backend. One account seeds a list
 * with one item and turns it into a share link. A second signed-in account passes the link's id
 * and token to AddSharedWishlist. Both use cases run on a WishlistRepository over WishlistService
 * built from session.services, so the recipient can only reach the list through what the session's
 * store holds.
 */
package app.pribedor.v2.domain.usecase.wishlist

import android.app.Application
import android.net.Uri
import app.pribedor.StandInSession
import app.pribedor.v2.data.remote.wishlist.WishlistService
import app.pribedor.v2.data.repository.wishlist.WishlistRepository
import app.pribedor.v2.presentation.wishlist.seedWishlist
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddSharedWishlistTest {
    @get:Rule val session = StandInSession()

    @Test
    fun aSharedLinkAddsTheListAndItsItemsToTheRecipient() = runBlocking {
        val owner = session.signIn("sam@mail.example")
        val (books, _) = session.store.seedWishlist(owner, "Books", "Atlas")
        val share = GenerateWishlistShareUrl(WishlistRepository(WishlistService(session.services)))
        // The use case returns a flow, and first() takes its first emitted URL. The URL is parsed
        // so its query parameters can be read below.
        val link = Uri.parse(share(GenerateWishlistShareUrl.Params(books)).first())

        // Another account opens the link (the app's start hands its id and token on, see MainNavGraphViewModel).
        session.signIn("alex@mail.example")
        // This repository is built after the second signIn, and the assertions below read the
        // recipient's lists through it.
        val repository = WishlistRepository(WishlistService(session.services))
        // UUID.fromString throws if the wishlistId parameter is absent or not a UUID. The !! on
        // shareToken turns a missing token into a test failure.
        val added = AddSharedWishlist(repository)(
            AddSharedWishlist.Params(UUID.fromString(link.getQueryParameter("wishlistId")), link.getQueryParameter("shareToken")!!),
        ).first()

        assertTrue(added.sharedWithUser)
        // wishlists() is nullable, and !! makes a null fail the test. Exactly one list is
        // expected, so the recipient must have had no lists before.
        assertEquals(listOf("Books"), repository.wishlists()!!.map { it.name })
        assertEquals(listOf("Atlas"), repository.fetchWishlistItems().first().map { it.name })
    }
}
