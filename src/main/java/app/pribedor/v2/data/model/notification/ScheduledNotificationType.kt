/*
 * Lists the kinds of entity a scheduled notification can point to.
 */
package app.pribedor.v2.data.model.notification

enum class ScheduledNotificationType {
    Todo,
    PribedorCalendarEvent,
}
