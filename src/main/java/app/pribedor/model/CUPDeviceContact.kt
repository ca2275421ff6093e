package app.pribedor.model

import app.pribedor.network.api.model.CalendarEventUserResponseStatus

/**
 * A data class that represents a device contact.
 *
 * @property id The ID of the contact.
 * @property userId The user ID of the contact. Default is null.
 * @property displayName The display name of the contact.
 * @property emailAddress The email address of the contact.
 * @property photoThumbnailUri The URI of the contact's photo thumbnail, if any.
 * @property userResponseStatus The contact's response status for the event. Default is
 * [CalendarEventUserResponseStatus.PENDING].
 */
data class CUPDeviceContact(
    override val id: String,
    override val userId: String? = null,
    override val displayName: String,
    override val emailAddress: String,
    override val photoThumbnailUri: String?,
    override val userResponseStatus: CalendarEventUserResponseStatus = CalendarEventUserResponseStatus.PENDING,
) : CUPContact {

    // Null arguments keep the current values.
    override fun copy(
        id: String?,
        userId: String?,
        displayName: String?,
        emailAddress: String?,
        photoThumbnailUri: String?,
        userResponseStatus: CalendarEventUserResponseStatus?,
    ): CUPContact = copy(
        id = id ?: this.id,
        userId = userId ?: this.userId,
        displayName = displayName ?: this.displayName,
        emailAddress = emailAddress ?: this.emailAddress,
        photoThumbnailUri = photoThumbnailUri ?: this.photoThumbnailUri,
        userResponseStatus = userResponseStatus ?: this.userResponseStatus,
    )
}
