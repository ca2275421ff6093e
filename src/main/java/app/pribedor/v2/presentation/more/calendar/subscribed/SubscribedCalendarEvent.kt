/*
 * Subscribed-calendar screen events, all of them objects that carry no data.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

sealed class SubscribedCalendarEvent {
    object AddSubscribedCalendar : SubscribedCalendarEvent()
    object RemoveSubscribedCalendar : SubscribedCalendarEvent()
    object GetCalendarSubscription : SubscribedCalendarEvent()
    object CheckIfHasSubscribedCalendar : SubscribedCalendarEvent()

}
