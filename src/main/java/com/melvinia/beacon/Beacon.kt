package com.melvinia.beacon

import app.core.BeaconSdk

/**
 * The beacon id stored by [BeaconSdk.start], or null before it was called.
 */
internal object Beacon {
    fun beaconId(): String? = BeaconSdk.getBeaconId()
}
