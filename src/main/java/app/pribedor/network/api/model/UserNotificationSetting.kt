/*
 * Models one user notification setting, which Moshi reads from and writes to JSON under the
 * annotated field names.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json


/**
 * Only settingType and enabled are required; the timestamps and id are nullable and default to
 * null.
 */
data class UserNotificationSetting (

    @Json(name = "settingType") val settingType: app.pribedor.network.api.model.UserNotificationSettingType,
    @Json(name = "enabled") val enabled: kotlin.Boolean,
    @Json(name = "createdAt") val createdAt: java.time.OffsetDateTime? = null,
    @Json(name = "updatedAt") val updatedAt: java.time.OffsetDateTime? = null,
    @Json(name = "userNotificationSettingId") val userNotificationSettingId: java.util.UUID? = null
) {

}
