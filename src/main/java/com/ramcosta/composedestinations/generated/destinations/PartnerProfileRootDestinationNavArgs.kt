package com.ramcosta.composedestinations.generated.destinations

/**
 * Typed arguments for the partner profile destination; fromChat defaults to null.
 */
public data class PartnerProfileRootDestinationNavArgs(
  public val fromChat: Boolean? = null,
)
