package com.melvinia.beacon.internal.domain.model

/**
 * A push notification addressed to the beacon.
 */
interface BeaconNotification
