/*
 * Serializable user profile that flattens into a string-keyed map, leaving out optional fields
 * that are null.
 */
package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

@Serializable
public data class BeaconUser @JvmOverloads constructor(
  val email: String,
  val name: String? = null,
  val company: String? = null,
  val jobTitle: String? = null,
  val avatar: String? = null,
  val signature: String? = null,
  val customerProperties: Map<String, String> = emptyMap()
) {
  internal fun toMap(): Map<String, Any> = buildMap {
    put("email", email)
    name?.let { put("name", it) }
    company?.let { put("company", it) }
    jobTitle?.let { put("jobTitle", it) }
    avatar?.let { put("avatar", it) }
    signature?.let { put("signature", it) }
    // Added last, so a property keyed "email" or "name" replaces that field's value in the map.
    putAll(customerProperties)
  }
}
