package com.melvinia.beacon.model

import kotlinx.serialization.Serializable

/**
 * A prefilled contact form as the legacy preferences stored it; custom field values are keyed
 * by field id.
 */
@Serializable
data class PreFilledForm(
    val name: String? = null,
    val email: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val customFieldValues: Map<Int, String> = emptyMap(),
)
