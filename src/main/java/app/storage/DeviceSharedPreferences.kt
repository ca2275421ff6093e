/*
 * Keeps device-level values in a private SharedPreferences file separate from the Beacon store:
 * the app id, a device id, the push token and whether that token is registered. The device id is
 * created on first request.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

internal class DeviceSharedPreferences(context: Context) : DevicePrefs {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getAppId(): String? = prefs.getString(KEY_APP_ID, null)

    override fun setAppId(appId: String) {
        prefs.edit { putString(KEY_APP_ID, appId) }
    }

    /**
     * Locked on this instance so two threads can't each generate and save a different UUID on the
     * first call. Later calls read back the stored id, and after clearDeviceId the next call makes
     * a new one.
     */
    override fun getDeviceId(): String = synchronized(this) {
        prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also(::setDeviceId)
    }

    override fun setDeviceId(deviceId: String) {
        prefs.edit { putString(KEY_DEVICE_ID, deviceId) }
    }

    override fun clearDeviceId() {
        prefs.edit { remove(KEY_DEVICE_ID) }
    }

    /**
     * Returns an empty string instead of null when no token is stored.
     */
    override fun getPushToken(): String = prefs.getString(KEY_PUSH_TOKEN, null).orEmpty()

    override fun setPushToken(token: String) {
        prefs.edit { putString(KEY_PUSH_TOKEN, token) }
    }

    override fun isPushTokenRegistered(): Boolean = prefs.getBoolean(KEY_PUSH_TOKEN_REGISTERED, false)

    override fun setPushTokenRegistered(isRegistered: Boolean) {
        prefs.edit { putBoolean(KEY_PUSH_TOKEN_REGISTERED, isRegistered) }
    }

    companion object {
        private const val PREFS_NAME = "com.melvinia.beacon.devicePrefs"
        private const val KEY_APP_ID = "app_id"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PUSH_TOKEN = "push_token"
        private const val KEY_PUSH_TOKEN_REGISTERED = "push_token_registered"
    }
}
