/*
 * Carries the single required email address; it has no default, so callers must supply it.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class VerifyEmailRootDestinationNavArgs(
  public val emailAddress: String,
)
