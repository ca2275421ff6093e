/*
 * Wraps a single path string as a BeaconRoute value.
 */
package com.melvinia.beacon.internal.domain.model

internal data class SimpleRoute(
  override val path: String
) : BeaconRoute
