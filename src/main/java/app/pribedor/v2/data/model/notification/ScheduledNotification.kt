/*
 * Pairs a notification type with an entity UUID; id is mutable and defaults to zero.
 */
package app.pribedor.v2.data.model.notification

import java.util.UUID

data class ScheduledNotification(
    val type: ScheduledNotificationType,
    val entityId: UUID,
    var id: Int = 0,
)
