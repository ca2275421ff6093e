package app.pribedor.v2.presentation.navgraph

import android.content.Intent
import android.net.Uri
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink
import app.pribedor.v2.domain.usecase.app.StoreDeepLink
import app.pribedor.v2.domain.usecase.invite.ProcessInviteLink
import app.pribedor.v2.domain.usecase.statechange.SubscribeStateChanges
import app.pribedor.v2.domain.usecase.wishlist.AddSharedWishlist
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce

class MainNavGraphViewModel(
    private val subscribeStateChanges: SubscribeStateChanges,
    private val storeDeepLink: StoreDeepLink,
    private val getLastDeepLink: GetLastDeepLink,
    private val processInviteLink: ProcessInviteLink,
    private val addSharedWishlist: AddSharedWishlist,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {

    private fun onStoreDeepLink(intent: Intent) {
        safeLaunch {
            storeDeepLink.invoke(StoreDeepLink.Params(intent)).call(ErrorHandler.Ignore) { result ->
                if (result) {
                    onTriggerEvent(MainNavGraphEvent.TryProcessInviteLink)
                    onTriggerEvent(MainNavGraphEvent.TryProcessAddWishlistLink)
                }
            }
        }
    }

    private fun onProcessInviteLink() {
        safeLaunch {
            processInviteLink.invoke(Unit).call(ErrorHandler.Ignore)
        }
    }

    private fun onTryProcessAddWishlistLink() {
        safeLaunch {
            val ds = dataStateOr(MainNavGraphViewState())
            // Without a user, the stored link is left in place rather than cleared, so it can
            // still be handled later.
            if (ds.user == null) {
                return@safeLaunch
            }
            // This stays null when the callback delivers no link, and the method then returns
            // without clearing anything.
            var lastDeepLink: String? = null
            getLastDeepLink.invoke(Unit).call(ErrorHandler.Ignore) { link ->
                lastDeepLink = link
            }
            val uri = lastDeepLink?.let { Uri.parse(it) } ?: return@safeLaunch
            val path = uri.path ?: return@safeLaunch
            // Both the "/open" prefixed and the plain form of the link are accepted
            val normalizedPath = path.trimEnd('/')
            if (normalizedPath != "/open/add_wishlist" && normalizedPath != "/add_wishlist") {
                return@safeLaunch
            }
            val wishlistId = uri.getQueryParameter("wishlistId")?.let {
                runCatching { UUID.fromString(it) }.getOrNull()
            }
            val shareToken = uri.getQueryParameter("shareToken")
            // An unparsable wishlistId or a blank token can never succeed, so the stored link is
            // cleared instead of kept for a retry.
            if (wishlistId == null || shareToken.isNullOrBlank()) {
                onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                return@safeLaunch
            }
            addSharedWishlist.invoke(AddSharedWishlist.Params(wishlistId, shareToken)).call(ErrorHandler.Ignore) { wishlist ->
                onFetchWishlists()
                onFetchWishlistItems()
                // State is read again here because it may have changed since the earlier read.
                val dataState = dataStateOr(MainNavGraphViewState())
                setState(BaseViewState.Data(dataState.copy(wishlistId = wishlist.wishlistId)))
            }
            // The link is cleared whether or not the add callback ran, so the same link is not
            // attempted again.
            onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
        }
    }

    private fun onSubscribeStateChanges() {
        safeLaunch {
            subscribeStateChanges.invoke(Unit)
                .catch {
                    // Errors of the state change stream are ignored
                }
                .debounce(1_000).collectLatest {
                    onFetchWishlists()
                    onFetchWishlistItems()
                }
        }
    }
}
