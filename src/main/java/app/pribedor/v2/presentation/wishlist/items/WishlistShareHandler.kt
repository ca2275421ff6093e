/*
 * Builds a localized share subject and message from the payload's wishlist name, then passes them
 * to the share helper with the URL appended.
 */
package app.pribedor.v2.presentation.wishlist.items

import android.content.Context

import app.pribedor.R
import app.pribedor.v2.presentation.invite.ShareInviteHelpers

class WishlistShareHandler(
    private val context: Context,
) {
    suspend operator fun invoke(payload: WishlistSharePayload) {
        val messageTemplate = context.getString(R.string.wishlist_share_message, payload.wishlistName)
        val subject = context.getString(R.string.wishlist_share_subject, payload.wishlistName)
        // The result is the formatted template, then a blank line, then the share URL on its own
        // line.
        val message = buildString {
            append(messageTemplate)
            append("\n\n")
            append(payload.shareUrl)
        }
        ShareInviteHelpers.onShareText(
            context = context,
            message = message,
            subject = subject
        )
    }
}
