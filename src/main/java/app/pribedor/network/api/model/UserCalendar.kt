/*
 * Holds one calendar as the API returns it, with Moshi mapping each property from the JSON key
 * given in its @Json annotation. Seven properties override members of CUPCalendar, so code typed
 * against that interface can use this model directly, while the owner, timestamps and sync flags
 * are reachable only through UserCalendar.
 */
package app.pribedor.network.api.model

import app.pribedor.model.CUPCalendar
import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Properties without a default have no fallback when the key is missing; those defaulting to null
 * may be left out, and as a data class, equality and copy span all twenty properties.
 */
data class UserCalendar(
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
    val lastSyncedByExternalDeviceId: String? = null,
) : CUPCalendar
