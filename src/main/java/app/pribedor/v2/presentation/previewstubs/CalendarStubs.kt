package app.pribedor.v2.presentation.previewstubs

import app.pribedor.model.CUPDeviceCalendar
import app.pribedor.network.api.model.CalendarAccess
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UserCalendar
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Each val is built once, on first access to this object. The random UUIDs and now() timestamps
 * stay fixed for the process but differ between runs.
 */
object CalendarStubs {
    val deviceCalendar = CUPDeviceCalendar(
        title = "Device calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        deviceId = "test@stub.example",
        androidCalendarId = "id1",
    )

    /**
     * Shares source, access, timezone and androidCalendarId "id1" with deviceCalendar.
     */
    val externalCalendar = ExternalCalendar(
        title = "Ext Calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        creator = true,
        externalProducerId = "test@stub.example",
        userId = UUID.randomUUID(),
        androidCalendarId = "id1",
    )

    val userCalendar = UserCalendar(
        id = UUID.randomUUID(),
        title = "User Calendar 1",
        source = CalendarSource.ANDROID,
        access = CalendarAccess.WRITE,
        timezone = "UTC",
        creator = true,
        user = UserStubs.partnerUser,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        isDefault = false,
        externalProducerId = "id1",
    )
}
