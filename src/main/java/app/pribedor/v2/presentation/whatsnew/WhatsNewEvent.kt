/*
 * Events the what's-new view model handles: load the item, or dismiss it.
 */
package app.pribedor.v2.presentation.whatsnew

sealed class WhatsNewEvent {
    object FetchWhatsNew : WhatsNewEvent()
    object Dismiss : WhatsNewEvent()
}
