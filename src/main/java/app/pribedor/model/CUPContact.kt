/*
 * A sealed contact model for calendar event attendees, implemented here by CUPDeviceContact.
 */
package app.pribedor.model

import app.pribedor.network.api.model.CalendarEventUserResponseStatus

/**
 * An interface that represents a contact in the calendar event context.
 */
sealed interface CUPContact {
    val id: String?
    val userId: String?
    val displayName: String?
    val emailAddress: String?
    val photoThumbnailUri: String?
    val userResponseStatus: CalendarEventUserResponseStatus

    /**
     * In CUPDeviceContact a null argument keeps the current value, so this copy cannot set a field
     * to null.
     */
    fun copy(
        id: String? = null,
        userId: String? = null,
        displayName: String? = null,
        emailAddress: String? = null,
        photoThumbnailUri: String? = null,
        userResponseStatus: CalendarEventUserResponseStatus? = null,
    ): CUPContact
}
