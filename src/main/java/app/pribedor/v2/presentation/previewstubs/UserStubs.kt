/*
 * Builds a sample User and PartnerUser, plus a separate notification setting and work shift. Both
 * users use UTC, USD, HE_HIM_HIS and CONFIGURED_CALENDARS, and both have workHoursEnabled set with
 * an empty workShifts list, so neither user holds workShift or userNotificationSetting. Values are
 * created once, on first access of the object, so the random ids and now() timestamps stay the
 * same for the process.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.PartnerUser
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.network.api.model.UserContactInfo
import app.pribedor.network.api.model.UserGender
import app.pribedor.network.api.model.UserNotificationSetting
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.network.api.model.UserPronouns
import app.pribedor.network.api.model.UserWorkShift
import java.time.OffsetDateTime
import java.util.UUID

/**
 * In user, externalId is the fixed string ext1 while userId is random, so externalId is the only
 * identifier that stays the same from one run to the next.
 */
object UserStubs {

    /**
     * This is a GLOBAL setting with enabled set to true. It is not in user.notificationSettings,
     * which is an empty list.
     */
    val userNotificationSetting = UserNotificationSetting(
        userNotificationSettingId = UUID.randomUUID(),
        settingType = UserNotificationSettingType.GLOBAL,
        enabled = true,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
    )

    /**
     * startTime 900 is below endTime 1730, so the shift ends after it starts on the same MONDAY.
     */
    val workShift = UserWorkShift(
        userWorkShiftId = UUID.randomUUID(),
        dayOfWeek = UserWorkShift.DayOfWeek.MONDAY,
        startTime = 900,
        endTime = 1730,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
    )

    /**
     * Shares gender, pronouns and calendar state with user, but the ids are separate random
     * values, so partnerUser.userId never equals user.userId.
     */
    val partnerUser = PartnerUser(
        userId = UUID.randomUUID(),
        gender = UserGender.MALE,
        timezone = "UTC",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        pronouns = UserPronouns.HE_HIM_HIS,
        calendarConfigurationState = UserCalendarConfigurationState.CONFIGURED_CALENDARS,
        workHoursEnabled = true,
        currencyCode = "USD",
        disabledFeatures = emptyList(),
        onboardingQuizResponses = emptyList(),
        workShifts = emptyList(),
    )

    /**
     * partner is null and every list is empty, so this user references none of the stubs above.
     * The email address in contactInfo is not verified.
     */
    val user = User(
        userId = UUID.randomUUID(),
        gender = UserGender.MALE,
        timezone = "UTC",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        pronouns = UserPronouns.HE_HIM_HIS,
        calendarConfigurationState = UserCalendarConfigurationState.CONFIGURED_CALENDARS,
        workHoursEnabled = true,
        workShifts = emptyList(),
        currencyCode = "USD",
        disabledFeatures = emptyList(),
        onboardingQuizResponses = emptyList(),
        externalId = "ext1",
        notificationSettings = emptyList(),
        activeInvites = emptyList(),
        reviewedApp = false,
        contactInfo = UserContactInfo(
            phoneNumberVerified = false,
            emailAddressVerified = false,
            createdAt = OffsetDateTime.now(),
            updatedAt = OffsetDateTime.now(),
        ),
        tests = emptyList(),
        surveyResponses = emptyList(),
        partner = null,
    )
}
