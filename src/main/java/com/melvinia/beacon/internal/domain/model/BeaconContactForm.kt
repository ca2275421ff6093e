package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

/**
 * Values the contact form opens with. Attachments are content URIs.
 */
@Serializable
data class BeaconContactForm @JvmOverloads constructor(
    val name: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val customFields: List<BeaconCustomField> = emptyList(),
    val attachments: List<String> = emptyList(),
) {
    @Serializable
    data class BeaconCustomField(val id: Int, val value: String)

    // Only values that are set go into the map, so an empty form gives an empty map.
    internal fun toMap(): Map<String, Any?> = buildMap {
        name?.let { put("name", it) }
        email?.let { put("email", it) }
        subject?.let { put("subject", it) }
        message?.let { put("message", it) }
        customFields.takeIf { it.isNotEmpty() }
            ?.let { fields -> put("fields", fields.map { mapOf("id" to it.id, "value" to it.value) }) }
        attachments.takeIf { it.isNotEmpty() }?.let { put("attachments", it) }
    }
}
