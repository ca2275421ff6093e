/*
 * Fixed calendar fixtures for previews: a device calendar, an external calendar and a user
 * calendar that all use ANDROID source, WRITE access, the UTC timezone and externalId "id1". The
 * object initializes its vals once, on first access. After that, the random calendarId and the
 * now() timestamps of userCalendar stay the same for the rest of the process.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UserCalendar
import java.time.OffsetDateTime
import java.util.UUID

object CalendarStubs {
    /**
     * Built without a shareEventDetails argument, unlike the other two entries.
     */
    val deviceCalendar = CUPDeviceCalendar(
        name = "Device calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        emailAddress = "test@stub.example",
        externalId = "id1",
    )

    /**
     * Shares source, access, timezone and externalId "id1" with deviceCalendar.
     */
    val externalCalendar = ExternalCalendar(
        name = "Ext Calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        shareEventDetails = true,
        emailAddress = "test@stub.example",
        externalId = "id1",
    )

    /**
     * Reading this initializes UserStubs for partnerUser. createdAt and updatedAt come from two
     * separate now() calls, so they can differ slightly.
     */
    val userCalendar = UserCalendar(
        calendarId = UUID.randomUUID(),
        name = "User Calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        shareEventDetails = true,
        user = UserStubs.partnerUser,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        syncIssue = false,
        externalId = "id1",
    )
}
