package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.UserCategory
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Category ids, userIds and timestamps are generated once per process. The two entries differ in color, and
 * each has its own random userId.
 */
object CategoryStubs {
    val redEntry = UserCategory(
        categoryId = UUID.randomUUID(),
        userId = UUID.randomUUID(),
        name = "",
        color = "Red",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isPartners = false,
    )

    val blueEntry = UserCategory(
        categoryId = UUID.randomUUID(),
        userId = UUID.randomUUID(),
        name = "",
        color = "Blue",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isPartners = false,
    )
}
