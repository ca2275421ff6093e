package com.melvinia.beacon

/**
 * Thrown when the beacon is used before it is set up or with arguments it cannot open.
 */
class SDKInitException(message: String) : RuntimeException(message)
