/*
 * Lists event-stream kinds by their wire strings, which Moshi reads through @Json and toString
 * returns.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventStreamEventType(val value : String) {
    @Json(name = "StateChange")
    STATE_CHANGE("StateChange"),

    @Json(name = "ChatMessage")
    CHAT_MESSAGE("ChatMessage"),

    @Json(name = "Heartbeat")
    HEARTBEAT("Heartbeat"),

    @Json(name = "Error")
    ERROR("Error"),

    @Json(name = "ChatStatusChanged")
    CHAT_STATUS_CHANGED("ChatStatusChanged");

    override fun toString(): String = value

    companion object {
        /**
         * Gives null for anything not an EventStreamEventType, such as a raw string.
         */
        fun encode(data: Any?): String? = (data as? EventStreamEventType)?.toString()

        fun decode(data: Any?): EventStreamEventType? = if (data == null) null else {
            // Lowercasing both sides makes "heartbeat" match HEARTBEAT, and data == it also
            // accepts an enum value passed in directly.
            val dataString = data.toString().lowercase()
            EventStreamEventType.values().firstOrNull { data == it || dataString == it.toString().lowercase() }
        }
    }
}
