/*
 * A contact entered by the user, with every field optional and the response status defaulting to
 * PENDING. Its interface copy keeps the current value for each null argument, so a field can be
 * changed through it but never cleared back to null. Equality and hashing ignore id, so two
 * entries that differ only in id count as the same contact in sets and maps.
 */
package app.pribedor.model

import app.pribedor.network.api.model.CalendarEventUserResponseStatus

data class CUPUserInputContact(
    override val id: String? = null,
    override val userId: String? = null,
    override val displayName: String? = null,
    override val emailAddress: String? = null,
    override val photoThumbnailUri: String? = null,
    override val userResponseStatus: CalendarEventUserResponseStatus = CalendarEventUserResponseStatus.PENDING
) : CUPContact {

    // Null arguments keep the current values
    override fun copy(
        id: String?,
        userId: String?,
        displayName: String?,
        emailAddress: String?,
        photoThumbnailUri: String?,
        userResponseStatus: CalendarEventUserResponseStatus?
    ): CUPContact = copy(
        id = id ?: this.id,
        userId = userId ?: this.userId,
        displayName = displayName ?: this.displayName,
        emailAddress = emailAddress ?: this.emailAddress,
        photoThumbnailUri = photoThumbnailUri ?: this.photoThumbnailUri,
        userResponseStatus = userResponseStatus ?: this.userResponseStatus
    )

    // The id is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other CUPContact implementations are never equal to this one, even with identical
        // fields.
        if (other !is CUPUserInputContact) return false
        if (userId != other.userId) return false
        if (displayName != other.displayName) return false
        if (emailAddress != other.emailAddress) return false
        if (photoThumbnailUri != other.photoThumbnailUri) return false
        return userResponseStatus == other.userResponseStatus
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals and skips id, so equal contacts always share a hash
        // code; each null field adds 0.
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (photoThumbnailUri?.hashCode() ?: 0)
        result = 31 * result + userResponseStatus.hashCode()
        return result
    }
}
