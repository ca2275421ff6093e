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
 * All ids, timestamps and stubs here are created once, when the object is first accessed.
 */
object UserStubs {

    val userNotificationSetting = UserNotificationSetting(
        id = UUID.randomUUID(),
        type = UserNotificationSettingType.GLOBAL,
        isEnabled = true,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
    )

    val workShift = UserWorkShift(
        id = UUID.randomUUID(),
        day = UserWorkShift.DayOfWeek.MONDAY,
        startTimeLocal = 900,
        endTimeLocal = 1730,
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
    )

    /**
     * Shares gender, pronouns and calendar state with user, but the ids are separate random
     * values, so partnerUser.id never equals user.id.
     */
    val partnerUser = PartnerUser(
        id = UUID.randomUUID(),
        gender = UserGender.MALE,
        locale = "UTC",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        pronouns = UserPronouns.HE_HIM_HIS,
        calendarConfigurationState = UserCalendarConfigurationState.CONFIGURED_CALENDARS,
        hasPremiumAndConnectedRevenueCat = true,
        currencyPreference = "USD",
        configuredCalendarNames = emptyList(),
        userWorkShifts = emptyList(),
    )

    /**
     * partner is null and every list is empty, so this user references none of the stubs above.
     * contactInfo sets both sent-at times to now while hasEmailVerified stays false.
     */
    val user = User(
        id = UUID.randomUUID(),
        gender = UserGender.MALE,
        locale = "UTC",
        createdAt = OffsetDateTime.now(),
        updatedAt = OffsetDateTime.now(),
        pronouns = UserPronouns.HE_HIM_HIS,
        calendarConfigurationState = UserCalendarConfigurationState.CONFIGURED_CALENDARS,
        hasPremiumAndConnectedRevenueCat = true,
        configuredCalendarNames = emptyList(),
        currencyPreference = "USD",
        userWorkShifts = emptyList(),
        email = "ext1",
        calendarEvents = emptyList(),
        userNotificationEntries = emptyList(),
        isNotificationsPrimed = false,
        contactInfo = UserContactInfo(
            hasPushNotificationToken = false,
            hasEmailVerified = false,
            emailVerificationEmailSentAt = OffsetDateTime.now(),
            joinUserInviteEmailSentAt = OffsetDateTime.now(),
        ),
        notificationSettings = emptyList(),
        userTodos = emptyList(),
        userTodoLists = emptyList(),
        partner = null,
    )
}
