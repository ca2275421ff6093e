/*
 * Describes a partner's user record as Moshi maps it to and from JSON. Each property is tied by
 * @Json to a key spelled exactly like the property, so renaming a Kotlin property leaves its JSON
 * key unchanged.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The eleven properties from userId through onboardingQuizResponses have no default and must be
 * supplied whenever the class is constructed. Every later property is nullable and defaults to
 * null, so a constructor call may leave it out. As a data class, its equals, hashCode and copy
 * cover all twenty-three properties.
 */
data class PartnerUser(
    @Json(name = "userId")
    val userId: UUID,
    @Json(name = "gender")
    val gender: UserGender,
    @Json(name = "timezone")
    val timezone: String,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime,
    @Json(name = "pronouns")
    val pronouns: UserPronouns,
    @Json(name = "calendarConfigurationState")
    val calendarConfigurationState: UserCalendarConfigurationState,
    @Json(name = "workHoursEnabled")
    val workHoursEnabled: Boolean,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "disabledFeatures")
    val disabledFeatures: List<Feature>,
    @Json(name = "onboardingQuizResponses")
    val onboardingQuizResponses: List<String>,
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "dateOfBirth")
    val dateOfBirth: LocalDate? = null,
    @Json(name = "partnersNickname")
    val partnersNickname: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "workShifts")
    val workShifts: List<UserWorkShift>? = null,
    @Json(name = "debugUser")
    val debugUser: Boolean? = null,
    @Json(name = "flags")
    val flags: List<FeatureFlag>? = null,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "country")
    val country: String? = null,
    @Json(name = "lastSyncedDeviceCalendarAt")
    val lastSyncedDeviceCalendarAt: OffsetDateTime? = null,
    @Json(name = "deviceCalendarCount")
    val deviceCalendarCount: Int? = null,
    @Json(name = "lastPlatform")
    val lastPlatform: UserDeviceOperatingSystem? = null,
)
