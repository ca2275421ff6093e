/*
 * Contract for scheduling a notification replacement; takes no arguments, returns nothing.
 */
package app.pribedor.v2.domain.usecase.notification

interface LocalNotificationScheduler {
    fun scheduleNotificationReplacement()
}
