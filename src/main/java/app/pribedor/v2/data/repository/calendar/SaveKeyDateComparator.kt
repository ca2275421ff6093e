/*
 * Orders user calendar events by startTime, earliest first; equal start times compare as equal.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent

class SaveKeyDateComparator<T> : Comparator<UserCalendarEvent> {
    override fun compare(a: UserCalendarEvent, b: UserCalendarEvent): Int {
        return compareValues(
            a.startTime,
            b.startTime
        )
    }
}
