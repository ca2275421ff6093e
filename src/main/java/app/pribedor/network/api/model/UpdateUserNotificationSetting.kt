/*
 * Moshi model pairing one notification setting type with its enabled flag.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateUserNotificationSetting(
    @Json(name = "settingType") val settingType: UserNotificationSettingType,
    @Json(name = "enabled") val enabled: Boolean
)
