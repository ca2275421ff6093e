package bridge

import app.core.BeaconSdk

/**
 * Stores whether the beacon's host screen is in front, in the SDK state behind [BeaconJsBridge].
 */
internal object BeaconVisibility {
    fun setVisible(@Suppress("UNUSED_PARAMETER") bridge: BeaconJsBridge, visible: Boolean) {
        BeaconSdk.getCoordinator().preferences.setBeaconVisible(visible)
    }
}
