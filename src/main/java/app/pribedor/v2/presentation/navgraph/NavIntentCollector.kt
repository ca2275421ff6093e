/*
 * Routes each incoming intent to a screen. It first hands the intent to the view model as a stored
 * deep link, then tries three routes in order and stops at the first that applies. Strings
 * containing "/deeplink/" go to the nav controller. Https links on the app's host under /open/ are
 * matched by their second path segment and sent through the destinations navigator, which then
 * clears the stored link. Otherwise a non-empty "from" extra opens the alerts screen.
 */
package app.pribedor.v2.presentation.navgraph

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import app.pribedor.R
import app.pribedor.v2.navigation.DeepLinks
import app.pribedor.v2.navigation.navigateSafely
import com.ramcosta.composedestinations.generated.destinations.AlertsRootDestination
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestination
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.UUID

internal class NavIntentCollector(
    private val viewModel: MainNavGraphViewModel,
    private val navController: NavHostController,
    private val activity: AppCompatActivity,
    private val navigator: DestinationsNavigator,
) : FlowCollector<Intent?> {
    override suspend fun emit(value: Intent?) {
        // This runs before any routing, so intents that match no route stay stored; only some
        // /open/ branches clear them.
        viewModel.onTriggerEvent(MainNavGraphEvent.StoreDeepLink(value))

        val dataString = value?.dataString
        if (dataString?.contains("/deeplink/") == true) {
            navController.navigate(DeepLinks.route(dataString.toUri()))
            return
        }

        // Handle https links on the app's host under /open/; unknown targets fall through.
        val uri = dataString?.let { runCatching { it.toUri() }.getOrNull() }
        val appLinkHost = activity.getString(R.string.host_name)
        if (uri?.scheme == "https" && uri.host == appLinkHost && uri.pathSegments.firstOrNull() == "open") {
            // If the second segment is unknown or missing, no branch returns, and control falls
            // through to the "from" extra check.
            when (uri.pathSegments.getOrNull(1)) {
                "verify_email_association" -> {
                    // With no code parameter, nothing navigates and the stored link is kept, but
                    // the method still returns.
                    uri.getQueryParameter("code")?.let { code ->
                        navigator.navigateSafely(EmailForwardingRootDestination(code))
                        viewModel.onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                    }
                    return
                }

                "add_wishlist" -> return

                "wishlists" -> {
                    navigator.navigateSafely(WishlistsRootDestination)
                    viewModel.onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                    return
                }

                "wishlist" -> {
                    // "id" wins when both are present; a link carrying only "wishlistId" still
                    // resolves.
                    val wishlistId = uri.getQueryParameter("id") ?: uri.getQueryParameter("wishlistId")
                    // A value that is not a UUID becomes null instead of throwing, which leads to
                    // the warning branch.
                    val parsedWishlistId = wishlistId?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    if (parsedWishlistId != null) {
                        navigator.navigateSafely(WishlistItemsRootDestination(parsedWishlistId))
                        viewModel.onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                    } else {
                        Timber.tag("MainNavGraph").w("Invalid wishlist id in open link: %s", dataString)
                    }
                    return
                }

                "email_forwarding" -> {
                    // Passes the whole link string, not just its path, to the web view.
                    navigator.navigateSafely(WebViewRootDestination(dataString))
                    viewModel.onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                    return
                }
            }
        }

        // Reached only when no earlier route returned; a missing or empty "from" does nothing.
        value?.extras?.getString("from")?.let {
            if (it.isNotEmpty()) {
                navController.navigate(
                    DeepLinks.deepLink(AlertsRootDestination).toUri().let(DeepLinks::route),
                )
            }
        }
    }
}
