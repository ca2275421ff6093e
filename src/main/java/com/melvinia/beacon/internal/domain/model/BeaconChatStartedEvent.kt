/*
 * Holds chat-start details decoded from JSON. fromJson turns a string into an event, or returns
 * null when decoding fails or chatId is blank.
 */
package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class BeaconChatStartedEvent(
    val chatId: String,
    val name: String,
    val email: String,
    val subject: String,
) {
    companion object {
        private val json =
            Json {
                // Extra fields in the incoming JSON are skipped rather than failing the decode,
                // but all four declared fields must still be present.
                ignoreUnknownKeys = true
            }

        internal fun fromJson(jsonString: String): BeaconChatStartedEvent? {
            return try {
                val event = json.decodeFromString<BeaconChatStartedEvent>(jsonString)
                if (event.chatId.isNotBlank()) event else null
            } catch (
                @Suppress("TooGenericExceptionCaught")
                e: Exception,
            ) {
                null
            }
        }
    }
}
