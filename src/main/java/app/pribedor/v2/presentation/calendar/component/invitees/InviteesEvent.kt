/*
 * Events the invitees view model handles: one starts the debounced search pipeline, the other
 * submits text.
 */
package app.pribedor.v2.presentation.calendar.component.invitees

import android.content.Context

sealed class InviteesEvent {
    data class SubscribeSearchTextChanges(val context: Context) : InviteesEvent()
    data class Search(val text: String, val contactsAllowed: Boolean) : InviteesEvent()
}
