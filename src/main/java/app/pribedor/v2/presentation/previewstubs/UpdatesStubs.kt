package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.UserNotificationEntryIconType
import java.time.OffsetDateTime
import java.util.UUID

object UpdatesStubs {

    /**
     * Timestamps are one day before the object was first accessed, not before each render.
     * instigatingUserId is random and matches no user in UserStubs.
     */
    val textEntry = UserNotificationEntry(
        createdAt = OffsetDateTime.now().minusDays(1),
        updatedAt = OffsetDateTime.now().minusDays(1),
        title = null,
        description = "Pribedor is better together invite Alex to start planning time together",
        id = UUID.randomUUID(),
        isSeen = false,
        entryIconType = UserNotificationEntryIconType.USER,
        navigationButton = NavigationButton(
            text = "View",
            type = NavigationButtonType.NAVIGATE_TO_SCREEN,
        ),
        instigatingUserId = UUID.randomUUID(),
    )

    /**
     * Differs from textEntry in icon type, description and the RESPOND_EVENT button type.
     */
    val eventEntry = UserNotificationEntry(
        createdAt = OffsetDateTime.now().minusDays(1),
        updatedAt = OffsetDateTime.now().minusDays(1),
        title = null,
        description = "Alex created an event",
        id = UUID.randomUUID(),
        isSeen = false,
        entryIconType = UserNotificationEntryIconType.PARTNER,
        navigationButton = NavigationButton(
            text = "View",
            type = NavigationButtonType.RESPOND_EVENT,
        ),
        instigatingUserId = UUID.randomUUID(),
    )
}
