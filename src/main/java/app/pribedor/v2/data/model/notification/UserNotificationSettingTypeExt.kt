/*
 * Maps each notification setting type to a fixed rank from 1 to 11, so types can be compared or
 * sorted by that number.
 */
package app.pribedor.v2.data.model.notification

import app.pribedor.network.api.model.UserNotificationSettingType

fun UserNotificationSettingType.rank(): Int {
    // The when has no else branch, so adding an enum constant stops compilation until that
    // constant gets a rank.
    return when (this) {
        UserNotificationSettingType.GLOBAL -> 1
        UserNotificationSettingType.PRIBEDOR_CALENDAR_EVENTS -> 2
        UserNotificationSettingType.EXTERNAL_CALENDAR_EVENTS -> 3
        UserNotificationSettingType.TODOS -> 4
        UserNotificationSettingType.MESSAGES -> 5
        UserNotificationSettingType.PARTNER_APP_ACTIVITY -> 6
        UserNotificationSettingType.COUPLE_TIME_REMINDERS -> 7
        UserNotificationSettingType.IMPORTANT_DATE_REMINDERS -> 8
        UserNotificationSettingType.MARKETING -> 9
        UserNotificationSettingType.APP_UPDATES -> 10
        UserNotificationSettingType.AI_ASSISTANT -> 11
    }
}
