package app.core

import app.storage.DevicePrefs

/**
 * The device id of the SDK's stored device settings.
 */
internal class DeviceIdStore(private val settings: DevicePrefs) {
    fun deviceId(): String = settings.deviceId

    companion object {
        fun instance(): DeviceIdStore = DeviceIdStore(BeaconSdk.getCoordinator().settings)
    }
}
