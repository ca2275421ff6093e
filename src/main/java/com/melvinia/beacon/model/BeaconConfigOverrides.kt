package com.melvinia.beacon.model

import kotlinx.serialization.Serializable

/**
 * Config overrides as the legacy preferences stored them.
 */
@Serializable
data class BeaconConfigOverrides(
    val docsEnabled: Boolean?,
    val messagingEnabled: Boolean?,
    val color: String?,
    val contactForm: ContactFormConfig?,
)
