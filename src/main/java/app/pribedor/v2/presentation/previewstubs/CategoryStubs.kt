package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserCategory
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Ids, userIds and timestamps are generated once per process. The two entries differ in color, and
 * each has its own random userId.
 */
object CategoryStubs {
    val redEntry = UserCategory(
        id = UUID.randomUUID(),
        userId = UUID.randomUUID(),
        title = "",
        color = "Red",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isDefault = false,
    )

    val blueEntry = UserCategory(
        id = UUID.randomUUID(),
        userId = UUID.randomUUID(),
        title = "",
        color = "Blue",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isDefault = false,
    )
}
