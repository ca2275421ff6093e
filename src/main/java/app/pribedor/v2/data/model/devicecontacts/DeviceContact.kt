/*
 * Holds a contact's id, display name, email and optional thumbnail URI string.
 */
package app.pribedor.v2.data.model.devicecontacts

data class DeviceContact(
    val id: String,
    val displayName: String,
    val emailAddress: String,
    val photoThumbnailUri: String?
)
