/*
 * Pairs a hint UUID and a user UUID with a full embedded DateIdea object plus creation and update
 * timestamps; every field is required.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class UserDateHint (

    @Json(name = "dateHintId")
    val dateHintId: UUID,

    @Json(name = "userId")
    val userId: UUID,

    @Json(name = "dateIdea")
    val dateIdea: DateIdea,

    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,

    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime

)
