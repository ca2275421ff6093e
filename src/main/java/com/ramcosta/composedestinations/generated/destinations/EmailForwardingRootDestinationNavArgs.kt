/*
 * Holds the email forwarding destination's optional code argument, null when absent.
 */
package com.ramcosta.composedestinations.generated.destinations

data class EmailForwardingRootDestinationNavArgs(
    val code: String? = null
)
