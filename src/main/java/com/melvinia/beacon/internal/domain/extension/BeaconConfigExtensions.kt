/*
 * Maps public config overrides onto the internal BeaconConfig, and sets one flag on an existing
 * config through copy.
 */
package com.melvinia.beacon.internal.domain.extension

import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.model.BeaconConfigOverrides

internal fun BeaconConfigOverrides.toBeaconConfig(): BeaconConfig = BeaconConfig(
    docsEnabled = docsEnabled,
    messagingEnabled = messagingEnabled,
    color = color,
    messaging = contactForm?.let {
        // A messaging config is built only when a contactForm override is given; without one,
        // messaging stays null.
        BeaconConfig.BeaconMessagingConfig(
            contactForm = BeaconConfig.BeaconContactFormConfig(
                customFieldsEnabled = it.customFieldsEnabled,
                showName = it.showName,
                showSubject = it.showSubject,
                allowAttachments = it.allowAttachments,
            ),
        )
    },
)

/**
 * Null is stored as given, so passing null clears a value set before.
 */
internal fun BeaconConfig.withShowPrefilledCustomFields(showPrefilledCustomFields: Boolean?): BeaconConfig =
    copy(showPrefilledCustomFields = showPrefilledCustomFields)
