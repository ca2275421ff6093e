/*
 * Closed set of entry kinds, so a `when` over an item must cover all three.
 */
package app.pribedor.v2.presentation.components.attachment

import app.pribedor.network.api.model.SimpleAttachment
import app.pribedor.v2.presentation.model.PendingAttachment

// UI models for display
sealed class AttachmentDisplayItem {
    /**
     * A single object, as it holds no data.
     */
    object AddFile : AttachmentDisplayItem()
    data class Completed(val attachment: SimpleAttachment) : AttachmentDisplayItem()
    data class Pending(val pendingAttachment: PendingAttachment) : AttachmentDisplayItem()
}
