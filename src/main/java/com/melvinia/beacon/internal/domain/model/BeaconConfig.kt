/*
 * Holds widget options that can be deserialized and flattened into a string-keyed map, with
 * messaging and contact-form options becoming nested maps. Each toMap copies only non-null values,
 * so the parent's emptiness checks decide whether a nested section appears.
 */
package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

/**
 * disableMessages defaults to true rather than null, so a default instance still emits it; only an
 * explicit null drops it.
 */
@Serializable
internal data class BeaconConfig(
  val docsEnabled: Boolean? = null,
  val messagingEnabled: Boolean? = null,
  val disableMessages: Boolean? = true,
  val color: String? = null,
  val mode: BeaconFocusMode? = null,
  val enablePreviousMessages: Boolean? = null,
  val showPrefilledCustomFields: Boolean? = null,
  val messaging: BeaconMessagingConfig? = null,
  val labels: Map<String, String>? = null,
  val hideFABOnMobile: Boolean = true,
  val hideFABLabelOnMobile: Boolean = true
) {
  // Only options that are set go into the map; empty nested maps are left out.
  internal fun toMap(): Map<String, Any> {
    return buildMap<String, Any> {
      docsEnabled?.let { this["docsEnabled"] = it }
      messagingEnabled?.let { this["messagingEnabled"] = it }
      disableMessages?.let { this["disableMessages"] = it }
      color?.let { this["color"] = it }
      // The map holds the mode's toJsValue result rather than the enum itself.
      mode?.let { this["mode"] = it.toJsValue() }
      enablePreviousMessages?.let { this["enablePreviousMessages"] = it }
      showPrefilledCustomFields?.let { this["showPrefilledCustomFields"] = it }
      // If chatEnabled and every contact-form field are null, both nested maps come out empty and
      // no messaging key is written.
      messaging?.toMap()?.takeIf { it.isNotEmpty() }?.let { this["messaging"] = it }
      labels?.takeIf { it.isNotEmpty() }?.let { this["labels"] = it }
      // These two are non-null, so every call writes them, even at their defaults.
      this["hideFABOnMobile"] = hideFABOnMobile
      this["hideFABLabelOnMobile"] = hideFABLabelOnMobile
    }
  }

  @Serializable
  data class BeaconMessagingConfig(
    val chatEnabled: Boolean? = null,
    val contactForm: BeaconContactFormConfig? = null
  ) {
    internal fun toMap(): Map<String, Any> {
      return buildMap<String, Any> {
        chatEnabled?.let { this["chatEnabled"] = it }
        contactForm?.toMap()?.takeIf { it.isNotEmpty() }?.let { this["contactForm"] = it }
      }
    }
  }

  @Serializable
  data class BeaconContactFormConfig(
    val customFieldsEnabled: Boolean? = null,
    val showName: Boolean? = null,
    val showSubject: Boolean? = null,
    val allowAttachments: Boolean? = null
  ) {
    /**
     * An all-null form yields an empty map, which the messaging level then omits.
     */
    internal fun toMap(): Map<String, Any> {
      return buildMap<String, Any> {
        customFieldsEnabled?.let { this["customFieldsEnabled"] = it }
        showName?.let { this["showName"] = it }
        showSubject?.let { this["showSubject"] = it }
        allowAttachments?.let { this["allowAttachments"] = it }
      }
    }
  }

}
