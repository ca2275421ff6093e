package app.pribedor.v2.presentation.calendar.component.invitees

import app.pribedor.v2.data.model.devicecontacts.DeviceContact

/**
 * Null results means no search has run yet; contacts access defaults to denied.
 */
data class InviteesViewState(
    val results: List<DeviceContact>? = null,
    val contactsAllowed: Boolean = false
)
