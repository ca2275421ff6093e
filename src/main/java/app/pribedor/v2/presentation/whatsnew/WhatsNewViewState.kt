/*
 * Screen state holding the what's-new item to show, or null when there is none.
 */
package app.pribedor.v2.presentation.whatsnew

import app.pribedor.network.api.model.WhatsNew

data class WhatsNewViewState(
    val whatsNew: WhatsNew? = null
)
