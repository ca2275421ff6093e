/*
 * Carries optional user fields, each serialized by Moshi under the JSON key written in its
 * annotation. Every property defaults to null, so a caller can use named arguments to set only the
 * fields it needs.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.LocalDate

/**
 * Moshi has no built-in adapter for LocalDate, so serializing dateOfBirth needs one registered on
 * the Moshi instance. That instance's settings also decide whether null properties are written as
 * JSON nulls or left out.
 */
data class UpdateUserRequest(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "dateOfBirth") val dateOfBirth: LocalDate? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "workShifts") val workShifts: List<UserWorkShift>? = null,
    @Json(name = "notificationSettings") val notificationSettings: List<UpdateUserNotificationSetting>? = null,
    @Json(name = "gender") val gender: UserGender? = null,
    @Json(name = "pronouns") val pronouns: UserPronouns? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "partnersNickname") val partnersNickname: String? = null,
    @Json(name = "calendarConfigurationState") val calendarConfigurationState: UserCalendarConfigurationState? = null,
    @Json(name = "workHoursEnabled") val workHoursEnabled: Boolean? = null,
    @Json(name = "sizeHints") val sizeHints: List<UpdateUserSizeHint>? = null,
    @Json(name = "disabledFeatures") val disabledFeatures: List<Feature>? = null,
    @Json(name = "reviewedApp") val reviewedApp: Boolean? = null,
    @Json(name = "dateFrequencyRule") val dateFrequencyRule: String? = null,
    @Json(name = "flags") val flags: List<FeatureFlag>? = null,
)
