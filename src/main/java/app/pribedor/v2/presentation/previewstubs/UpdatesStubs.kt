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
     * userId is random and matches no user in UserStubs.
     */
    val textEntry = UserNotificationEntry(
        createdAt = OffsetDateTime.now().minusDays(1),
        updatedAt = OffsetDateTime.now().minusDays(1),
        text = "Pribedor is better together invite Alex to start planning time together",
        notificationEntryId = UUID.randomUUID(),
        read = false,
        iconType = UserNotificationEntryIconType.USER,
        button = NavigationButton(
            text = "View",
            type = NavigationButtonType.NAVIGATE_TO_SCREEN,
        ),
        userId = UUID.randomUUID(),
    )

    /**
     * Differs from textEntry in icon type, text and the RESPOND_EVENT button type.
     */
    val eventEntry = UserNotificationEntry(
        createdAt = OffsetDateTime.now().minusDays(1),
        updatedAt = OffsetDateTime.now().minusDays(1),
        text = "Alex created an event",
        notificationEntryId = UUID.randomUUID(),
        read = false,
        iconType = UserNotificationEntryIconType.PARTNER,
        button = NavigationButton(
            text = "View",
            type = NavigationButtonType.RESPOND_EVENT,
        ),
        userId = UUID.randomUUID(),
    )
}
