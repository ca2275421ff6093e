/*
 * Screen state: whether a calendar is subscribed, plus its feed link.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed

data class SubscribedCalendarViewState(
    val hasSubscribedCalendar: Boolean = false,
    val icsCalendarLink: String = ""
)
