package app.beacon.sdk

import app.storage.BeaconPrefs
import app.storage.DevicePrefs
import com.melvinia.beacon.internal.domain.model.BeaconUser

class BeaconSessionInfo(
    private val beaconPrefs: BeaconPrefs,
    private val devicePrefs: DevicePrefs
) : IdentityProvider {
    
    override fun getInstallationId(): String {
        return devicePrefs.installationId()
    }

    override fun getDeviceId(): String {
        return devicePrefs.deviceId()
    }

    override fun getSessionId(): String {
        return beaconPrefs.sessionId()
    }

    /**
     * Null when no user is stored or the stored user has no email.
     */
    override fun getUserEmail(): String? {
        val user: BeaconUser? = beaconPrefs.beaconUser()
        return user?.email
    }
}
