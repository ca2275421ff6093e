/*
 * Holds one calendar as returned by the API, together with its owning user and its events, read
 * from JSON by Moshi. It implements CUPCalendar so it can be used wherever that type is expected.
 */
package app.pribedor.network.api.model

import app.pribedor.model.CUPCalendar

import com.squareup.moshi.Json

import java.time.OffsetDateTime
import java.util.UUID

/**
 * Name, source, access, timezone, externalId, description and sourceName fulfil CUPCalendar
 * members; the other fields belong only to this payload. The eleven properties up to events are
 * required, while every later one defaults to null, so its key may be absent.
 */
data class UserCalendarWithEvents(
    @Json(name = "calendarId")
    val calendarId: UUID,
    @Json(name = "name")
    override val name: String,
    @Json(name = "source")
    override val source: CalendarSource,
    @Json(name = "access")
    override val access: CalendarAccess,
    @Json(name = "timezone")
    override val timezone: String,
    @Json(name = "shareEventDetails")
    val shareEventDetails: Boolean,
    @Json(name = "user")
    val user: PartnerUser,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,
    @Json(name = "syncIssue")
    val syncIssue: Boolean,
    @Json(name = "events")
    val events: List<UserCalendarEvent>,
    @Json(name = "externalId")
    override val externalId: String? = null,
    @Json(name = "description")
    override val description: String? = null,
    @Json(name = "externalUserId")
    val externalUserId: String? = null,
    @Json(name = "offlineSync")
    val offlineSync: Boolean? = null,
    @Json(name = "sourceName")
    override val sourceName: String? = null,
    @Json(name = "shared")
    val shared: Boolean? = null,
    @Json(name = "categoryId")
    val categoryId: UUID? = null,
    @Json(name = "offlineSyncedAt")
    val offlineSyncedAt: OffsetDateTime? = null,
    @Json(name = "clientSyncedAt")
    val clientSyncedAt: OffsetDateTime? = null,
    @Json(name = "lastSyncedByExternalDeviceId")
    val lastSyncedByExternalDeviceId: String? = null
) : CUPCalendar
