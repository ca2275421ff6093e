/*
 * Decodes a JSON string into an event holding a conversation id, email and name, returning null
 * when decoding throws.
 */
package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal data class BeaconEmailSentEvent(
    val conversationId: Long,
    val email: String,
    val name: String
) {

    companion object {
        private val json = Json {
            // Unknown JSON keys are skipped instead of failing the decode.
            ignoreUnknownKeys = true
        }

        internal fun fromJson(jsonString: String): BeaconEmailSentEvent? = try {
            json.decodeFromString<BeaconEmailSentEvent>(jsonString)
        } catch (e: Exception) {
            null
        }
    }
}
