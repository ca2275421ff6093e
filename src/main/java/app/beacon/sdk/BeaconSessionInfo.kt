/*
 * Answers IdentityProvider queries from stored preferences: the app and device IDs come from
 * DevicePrefs, and the beacon ID and the stored user's email come from BeaconPrefs.
 */
package app.beacon.sdk

import app.storage.BeaconPrefs
import app.storage.DevicePrefs
import com.melvinia.beacon.internal.domain.model.BeaconUser

class BeaconSessionInfo(
    private val beaconPrefs: BeaconPrefs,
    private val devicePrefs: DevicePrefs
) : IdentityProvider {
    
    override fun getAppId(): String? {
        return devicePrefs.appId
    }

    override fun getDeviceId(): String {
        return devicePrefs.deviceId
    }

    override fun getBeaconId(): String? {
        return beaconPrefs.beaconId
    }

    /**
     * Returns null when no user is stored.
     */
    override fun getEmail(): String? {
        val user: BeaconUser? = beaconPrefs.user
        return user?.email
    }
}
