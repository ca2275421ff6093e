/*
 * Builds an invite message inside composition from string resources and sends any text to the
 * system share sheet through an ACTION_SEND chooser. The message built here can be passed in as
 * that text.
 */
package app.pribedor.v2.presentation.invite

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.pribedor.R

object ShareInviteHelpers {
    /**
     * Returns an empty string unless both link and code are present. A null partner name falls
     * back to the R.string.there resource.
     */
    @Composable
    fun message(
        link: String?,
        code: String?,
        partnerName: String?,
    ): String =
        if (link == null || code == null) {
            ""
        } else {
            stringResource(
                R.string.invite_partner_message,
                partnerName ?: stringResource(R.string.there),
                link,
                code,
            )
        }

    fun onShareText(
        context: Context,
        message: String,
        subject: String? = null,
    ) {
        val intent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                putExtra(Intent.EXTRA_TEXT, message)
                // The subject extra is added only when a subject is given.
                subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            }
        ContextCompat.startActivity(
            context,
            Intent.createChooser(intent, null),
            null,
        )
    }
}
