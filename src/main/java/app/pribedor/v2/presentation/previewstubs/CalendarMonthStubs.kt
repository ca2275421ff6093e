/*
 * Builds fixed month-view calendar data for previews: four template days and six week rows running
 * from 27 December 2021 to 6 February 2022. Each row is a CalendarMonthWeek of seven days. Each
 * day is copied from a template with only its date changed, and isToday is set once, so event
 * times, moreCount and slot types always come from the template. Every row carries the same
 * dayCountByEventId map: 3 days for the multi-day event and 1 for soulBar, whichever of the row's
 * days hold entries. The templates are declared before the rows because object properties
 * initialize top to bottom and the rows read them.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.DateSlotType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarMonthDay
import app.pribedor.v2.data.model.calendar.CalendarMonthDayEntry
import app.pribedor.v2.data.model.calendar.CalendarMonthWeek
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Holds only vals, each built once when the object is first accessed; nothing in this code
 * reassigns them later.
 */
object CalendarMonthStubs {

    /**
     * Template day for one event. The rows reuse it through copy() and change only the date, so
     * moreCount, the event time and the slot types stay as set here.
     */
    val singleEventMonthDay = CalendarMonthDay(
        date = LocalDate.of(2022, 1, 7),
        entries = mutableListOf(
            CalendarMonthDayEntry.Event(
                event = CalendarEventStubs.soulBar.copy(
                    startTime = LocalDateTime.of(2022, 1, 7, 10, 0).toOffsetDateTime()
                ),
                eventCategory = null
            )
        ),
        moreCount = 3,
        isToday = false,
        slotTypes = listOf(DateSlotType.DATE_NIGHT)
    )

    /**
     * Template for a day with two events: the multi-day event first, then soulBar, both starting 3
     * January 2022 at 10:00. The rows copy it and replace only the date, so those start times stay
     * the same on every day built from it.
     */
    val multiEventMonthDay1 = CalendarMonthDay(
        date = LocalDate.of(2022, 1, 1),
        entries = mutableListOf(
            CalendarMonthDayEntry.Event(
                event = CalendarEventStubs.myMultiDayEvent.copy(startTime = LocalDateTime.of(2022, 1, 3, 10, 0).toOffsetDateTime()),
                eventCategory = null
            ),
            CalendarMonthDayEntry.Event(
                event = CalendarEventStubs.soulBar.copy(startTime = LocalDateTime.of(2022, 1, 3, 10, 0).toOffsetDateTime()),
                eventCategory = null
            )
        ),
        moreCount = 3,
        isToday = false,
        slotTypes = listOf(DateSlotType.DATE_NIGHT)
    )

    /**
     * Same as the two-event template without the soulBar entry, so only the multi-day event
     * remains. Most rows put it on a Tuesday between two two-event days, so the multi-day event
     * shows on three adjacent days, which matches the count of 3 in dayCountByEventId.
     */
    val multiDayEventMonthDay1 = CalendarMonthDay(
        date = LocalDate.of(2022, 1, 1),
        entries = mutableListOf(
            CalendarMonthDayEntry.Event(
                event = CalendarEventStubs.myMultiDayEvent.copy(startTime = LocalDateTime.of(2022, 1, 3, 10, 0).toOffsetDateTime()),
                eventCategory = null
            )
        ),
        moreCount = 3,
        isToday = false,
        slotTypes = listOf(DateSlotType.DATE_NIGHT)
    )

    /**
     * Template for a day with nothing on it: no entries and no slot types.
     */
    val emptyMonthDay = CalendarMonthDay(
        date = LocalDate.of(2022, 1, 1),
        entries = mutableListOf(
        ),
        moreCount = 3,
        isToday = false,
        slotTypes = listOf(),
    )

    /**
     * First row, start Monday 27 December 2021 and end Sunday 2 January 2022. Its weekday pattern
     * is two events on Monday, the multi-day event on Tuesday, two events on Wednesday, Thursday
     * to Saturday empty and one event on Sunday. Rows 3 to 6 repeat this pattern. Its seventh day
     * is the only day in all rows with isToday set to true.
     */
    val monthWeekRow1 = CalendarMonthWeek(
        start = LocalDate.of(2021, 12, 27),
        end = LocalDate.of(2022, 1, 2),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2021, 12, 27)),
            multiDayEventMonthDay1.copy(date = LocalDate.of(2021, 12, 28)),
            multiEventMonthDay1.copy(date = LocalDate.of(2021, 12, 29)),
            emptyMonthDay.copy(date = LocalDate.of(2021, 12, 30)),
            emptyMonthDay.copy(date = LocalDate.of(2021, 12, 31)),
            emptyMonthDay.copy(date = LocalDate.of(2021,1, 1)),
            singleEventMonthDay.copy(date = LocalDate.of(2021,1, 2), isToday = true)
        )
    )

    /**
     * Second row, 3 to 9 January 2022, differs from the others. Only Monday (two events) and
     * Sunday (one event) have entries, and Tuesday to Saturday are empty. Its dayCountByEventId
     * still lists 3 for the multi-day event.
     */
    val monthWeekRow2 = CalendarMonthWeek(
        start = LocalDate.of(2022, 1, 3),
        end = LocalDate.of(2022, 1, 9),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 3)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 4)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 5)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 6)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 7)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 8)),
            singleEventMonthDay.copy(date = LocalDate.of(2022,1, 9)),
        )
    )

    /**
     * Third row, 10 to 16 January 2022, with the same weekday pattern as the first row.
     */
    val monthWeekRow3 = CalendarMonthWeek(
        start = LocalDate.of(2022, 1, 10),
        end = LocalDate.of(2022, 1, 16),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 10)),
            multiDayEventMonthDay1.copy(date = LocalDate.of(2022, 1, 11)),
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 12)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 13)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 14)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 15)),
            singleEventMonthDay.copy(date = LocalDate.of(2022,1, 16)),
        )
    )

    /**
     * Fourth row, 17 to 23 January 2022, with the same pattern and every date seven days after the
     * third row's.
     */
    val monthWeekRow4 = CalendarMonthWeek(
        start = LocalDate.of(2022, 1, 17),
        end = LocalDate.of(2022, 1, 23),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 17)),
            multiDayEventMonthDay1.copy(date = LocalDate.of(2022, 1, 18)),
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 19)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 20)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 21)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 22)),
            singleEventMonthDay.copy(date = LocalDate.of(2022,1, 23)),
        )
    )

    /**
     * Fifth row, 24 to 30 January 2022, again following the first row's weekday pattern.
     */
    val monthWeekRow5 = CalendarMonthWeek(
        start = LocalDate.of(2022, 1, 24),
        end = LocalDate.of(2022, 1, 30),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 24)),
            multiDayEventMonthDay1.copy(date = LocalDate.of(2022, 1, 25)),
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 26)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 27)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 28)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 1, 29)),
            singleEventMonthDay.copy(date = LocalDate.of(2022,1, 30)),
        )
    )

    /**
     * Last row, 31 January to 6 February 2022, crosses the month boundary. Only Monday is a
     * January date and the other six days fall in February, so the grid's final row holds days
     * from the next month.
     */
    val monthWeekRow6 = CalendarMonthWeek(
        start = LocalDate.of(2022, 1, 31),
        end = LocalDate.of(2022, 2, 6),
        dayCountByEventId = mapOf(
            CalendarEventStubs.myMultiDayEvent.calendarEventId to 3,
            CalendarEventStubs.soulBar.calendarEventId to 1
        ),
        days = listOf(
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 1, 31)),
            multiDayEventMonthDay1.copy(date = LocalDate.of(2022, 2, 1)),
            multiEventMonthDay1.copy(date = LocalDate.of(2022, 2, 2)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 2, 3)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 2, 4)),
            emptyMonthDay.copy(date = LocalDate.of(2022, 2, 5)),
            singleEventMonthDay.copy(date = LocalDate.of(2022,2, 6)),
        )
    )

}
