/*
 * Models a user's calendar subscription as exchanged with the API; Moshi maps each property to the
 * JSON key of the same name.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

import java.time.OffsetDateTime
import java.util.UUID

/**
 * Every property is non-null and has no default, so each key is expected in every payload.
 */
data class UserCalendarSubscription(
    @Json(name = "calendarSubscriptionId")
    val calendarSubscriptionId: UUID,
    @Json(name = "username")
    val username: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,
    @Json(name = "calendarId")
    val calendarId: UUID,
    @Json(name = "url")
    val url: String
)
