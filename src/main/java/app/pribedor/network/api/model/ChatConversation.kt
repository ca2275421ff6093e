/*
 * Holds one chat conversation's summary: its UUID, name, seen flag and timestamps. Every property
 * is non-null with no default, so each must be supplied when one is constructed.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

data class ChatConversation(
    @Json(name = "conversationId")
    val conversationId: UUID,
    @Json(name = "name")
    val name: String,
    @Json(name = "lastMessageSentAt")
    val lastMessageSentAt: OffsetDateTime,
    @Json(name = "seen")
    val seen: Boolean,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime

)
