/*
 * Carries the one url string this destination takes as its argument.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class WebViewRootDestinationNavArgs(
  public val url: String,
)
