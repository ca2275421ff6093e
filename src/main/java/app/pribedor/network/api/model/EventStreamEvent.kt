/*
 * Decoded event-stream message with an id, a kind and optional payloads, each defaulting to null
 * when the JSON leaves it out.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class EventStreamEvent(
    @Json(name = "eventId") val eventId: String,
    @Json(name = "type") val type: EventStreamEventType,
    @Json(name = "stateChangeType") val stateChangeType: StateChangeType? = null,
    @Json(name = "chatMessage") val chatMessage: ChatMessage? = null,
    @Json(name = "chatStatus") val chatStatus: ChatStatus? = null,
    @Json(name = "errorNotification") val errorNotification: ErrorNotification? = null
)
