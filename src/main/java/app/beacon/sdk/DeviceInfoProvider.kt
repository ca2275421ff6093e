package app.beacon.sdk

import android.content.Context

/**
 * Describes the device and host app for the user agent.
 */
interface DeviceInfoProvider {
    fun getDeviceInfo(context: Context): DeviceInfo

    data class DeviceInfo(
        val manufacturer: String,
        val model: String,
        val osVersion: String,
        val appPackage: String,
        val appVersion: String,
    )
}
