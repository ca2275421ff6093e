/*
 * Composes a User-Agent string from an SDK package version and the fields from a
 * DeviceInfoProvider, which defaults to AndroidDeviceInfo. Each field is sanitized so it cannot
 * break the semicolon-separated, parenthesized layout.
 */
package app.beacon.sdk

import android.content.Context
import android.content.pm.PackageManager

object UserAgentBuilder {

    fun buildUserAgent(context: Context, deviceInfoProvider: DeviceInfoProvider = AndroidDeviceInfo()): String {
        val sdkVersion = getSdkVersion(context)
        val deviceInfo = deviceInfoProvider.getDeviceInfo(context)

        val manufacturer = sanitize(deviceInfo.manufacturer)
        val appPackage = sanitize(deviceInfo.appPackage)
        val appVersion = sanitize(deviceInfo.appVersion)
        val modelOs = "${sanitize(deviceInfo.model)}/${sanitize(deviceInfo.osVersion)}"

        return "BeaconMobileSDK/$sdkVersion ($manufacturer; $appPackage; $appVersion; $modelOs)"
    }

    /**
     * Replaces each semicolon, slash and parenthesis with a hyphen; for example, Model (X1)
     * becomes Model -X1-.
     */
    private fun sanitize(s: String): String =
        s.replace(";", "-").replace("/", "-").replace("(", "-").replace(")", "-")

    private fun getSdkVersion(context: Context): String {
        return try {
            // If that package is not installed or has a null versionName, the version falls back
            // to 1.0.0.
            context.packageManager.getPackageInfo("com.melvinia.beacon", 0).versionName ?: "1.0.0"
        } catch (_: PackageManager.NameNotFoundException) {
            "1.0.0"
        }
    }
}
