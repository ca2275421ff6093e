/*
 * Moshi model for a calendar that implements CUPCalendar by overriding its name, source, access,
 * timezone, external id, description and source name.
 */
package app.pribedor.network.api.model

import app.pribedor.model.CUPCalendar
import com.squareup.moshi.Json
import java.util.UUID

/**
 * The first five properties have no defaults and must always be supplied, while the other eight
 * default to null when the class is built in code.
 */
data class Calendar(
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

    @Json(name = "calendarId")
    val calendarId: UUID? = null,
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
    val categoryId: UUID? = null
) : CUPCalendar
