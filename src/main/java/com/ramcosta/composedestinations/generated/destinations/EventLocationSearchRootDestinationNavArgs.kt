/*
 * Carries the one location string this destination takes as its argument.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class EventLocationSearchRootDestinationNavArgs(
  public val location: String,
)
