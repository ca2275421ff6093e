/*
 * Builds a DeviceInfo from the Build manufacturer and model, an OS label that gains a Tablet
 * suffix when a boolean resource is true, and the app's package name and version.
 */
package app.beacon.sdk

import android.content.Context
import android.os.Build

import com.melvinia.beacon.ui.R

class AndroidDeviceInfo : DeviceInfoProvider {
    /**
     * Any exception yields Unknown and 1.0.0. A null versionName keeps the real package name and
     * falls back to 1.0.0.
     */
    private fun appPackageAndVersion(context: Context): Pair<String, String> = try {
        val pkg = context.packageName
        val info = context.packageManager.getPackageInfo(pkg, 0)
        pkg to (info.versionName ?: "1.0.0")
    } catch (_: Exception) {
        "Unknown" to "1.0.0"
    }

    private fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.hs_beacon_is_tablet)
    }

    override fun getDeviceInfo(context: Context): DeviceInfoProvider.DeviceInfo {
        // For example, release 14 on a tablet gives Android 14 Tablet.
        val osVersion = if (isTablet(context)) "Android ${Build.VERSION.RELEASE} Tablet" else "Android ${Build.VERSION.RELEASE}"
        val (appPackage, appVersion) = appPackageAndVersion(context)
        return DeviceInfoProvider.DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            osVersion = osVersion,
            appPackage = appPackage,
            appVersion = appVersion
        )
    }
}
