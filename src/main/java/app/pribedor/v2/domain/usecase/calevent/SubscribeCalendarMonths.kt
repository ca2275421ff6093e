/*
 * Turns a map of events per day into month grids made of week rows for a calendar view, and
 * rebuilds them whenever events or filter settings change. execute combines the event flow with
 * the filter flow, and filterEvents drops events whose owner filter is off. daysToMonthWeeks
 * builds one seven-day week for each calendar week across the loaded dates, and monthDays places
 * each week's sorted events into four slots per day, keeping a multi-day event at one slot index
 * on all its days. daysToCalendarMonths keeps only months that lie fully inside the loaded range,
 * blanks days that belong to neighbouring months and marks repeat appearances of an event as
 * duplicates. Categories are read once per execute call and shared by every emission.
 */
package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.model.calendar.CalendarMonth
import app.pribedor.v2.data.model.calendar.CalendarMonthDay
import app.pribedor.v2.data.model.calendar.CalendarMonthDayEntry
import app.pribedor.v2.data.model.calendar.CalendarMonthWeek
import app.pribedor.v2.data.model.calendar.CalendarMonths
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.category.CategoryRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.ext.isAnniversary
import app.pribedor.v2.ext.isMyBirthday
import app.pribedor.v2.ext.isPartnersBirthday
import app.pribedor.v2.ext.sortOrder
import app.pribedor.v2.ext.toLocalMonth
import app.pribedor.v2.presentation.ext.firstDayOfWeek
import app.pribedor.v2.presentation.ext.lastDayOfMonth
import app.pribedor.v2.presentation.ext.lastDayOfWeek
import app.pribedor.v2.presentation.ext.slotType
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.dmfs.rfc5545.Weekday

class SubscribeCalendarMonths @Inject constructor(
    internal val repository: EventRepository,
    private val categoryRepository: CategoryRepository,
    private val getAllEventsByDay: GetAllEventsByDay,
    private val subscribeFilterChanges: SubscribeFilterChanges
) : ReturnUseCase<Unit, CalendarMonths>() {

    /**
     * Orders a week's events so that higher-priority ones claim the lower slot indexes in
     * monthDays. Nulls go last, then anniversaries, the partner's birthday, my birthday,
     * dateEvent, allDay and shared events, each true before false. Ties then go by ascending
     * ownerType sortOrder, then by time.
     */
    private object CalendarMonthEventComparator : Comparator<UserCalendarEvent> {
        /**
         * True sorts before false, so compareBools(true, false) is -1.
         */
        private fun compareBools(b1: Boolean, b2: Boolean) = when {
            b1 == b2 -> 0
            b1 -> -1
            else -> 1
        }

        override fun compare(o1: UserCalendarEvent?, o2: UserCalendarEvent?): Int = when {
            o1 == null && o2 == null -> 0
            o1 != null && o2 == null -> -1
            o1 == null && o2 != null -> 1
            o1 != null && o2 != null -> when {
                o1.isAnniversary != o2.isAnniversary ->
                    compareBools(o1.isAnniversary, o2.isAnniversary)

                o1.isPartnersBirthday != o2.isPartnersBirthday ->
                    compareBools(o1.isPartnersBirthday, o2.isPartnersBirthday)

                o1.isMyBirthday != o2.isMyBirthday ->
                    compareBools(o1.isMyBirthday, o2.isMyBirthday)

                o1.dateEvent != o2.dateEvent -> {
                    compareBools(o1.dateEvent, o2.dateEvent)
                }

                o1.allDay != o2.allDay -> {
                    compareBools(o1.allDay, o2.allDay)
                }

                o1.shared != o2.shared -> {
                    compareBools(o1.shared, o2.shared)
                }

                o1.ownerType.sortOrder() != o2.ownerType.sortOrder() -> {
                    o1.ownerType.sortOrder() - o2.ownerType.sortOrder()
                }

                // This branch is reached only when allDay is equal for both events, so here both
                // are all-day, and the shorter span from start to end comes first.
                o1.allDay && o2.allDay -> {
                    Duration.between(o1.startTime, o1.endTime).compareTo(
                        Duration.between(
                            o2.startTime,
                            o2.endTime
                        )
                    )
                }

                else -> {
                    // Timed events fall back to the earlier startTime first.
                    o1.startTime.compareTo(o2.startTime)
                }
            }

            else -> 0
        }
    }

    companion object {
        /**
         * Number of entry slots per day. Events beyond it only raise moreCount, and the value is
         * passed to CalendarMonths with every result.
         */
        private const val MaxEventsInMonthDay = 4
    }

    /**
     * Counts, for each calendarEventId, how many of the given days hold that event in a slot. For
     * example, an event laid over three days yields 3.
     */
    private fun dayCountByEventId(days: List<CalendarMonthDay>) = days
        .flatMap { it.entries }
        .filterIsInstance<CalendarMonthDayEntry.Event>()
        .groupingBy { it.event.calendarEventId }
        .eachCount()

    /**
     * Builds the seven days from start and places the events in the order given, which is the
     * comparator order, so earlier events get lower slot indexes.
     */
    private fun monthDays(
        start: LocalDate,
        today: LocalDate,
        events: List<UserCalendarEvent>,
        categoriesById: Map<UUID, UserCategory>
    ): List<CalendarMonthDay> {
        // Makes one day per Weekday value, which is seven days, each with four NoEvent slots in a
        // mutable list that later steps write into in place.
        val days = Array(Weekday.values().size) { i ->
            val day = start.plusDays(i.toLong())
            CalendarMonthDay(
                date = day,
                isToday = day == today,
                slotTypes = emptyList(),
                moreCount = 0,
                entries = MutableList(MaxEventsInMonthDay) { CalendarMonthDayEntry.NoEvent }
            )
        }

        val indexByDate = days
            .withIndex()
            .associate { (index, day) -> day.date to index }

        // The same event arrives once for each day it covers, so copies with the same
        // calendarEventId are dropped before layout.
        events
            .distinctBy { it.calendarEventId }
            .forEach { event ->
                val eventStart = event.startTime.toSystemZoneLocalDateTime().toLocalDate()
                val eventEnd = event.endTime.toSystemZoneLocalDateTime().toLocalDate()

                // A day belongs to the event if the event starts that day, or started earlier and
                // ends on or after it, so events begun before the week still fill its leading
                // days.
                val eventDays = days.filter { eventStart == it.date || (eventStart < it.date && eventEnd >= it.date) }
                // One slot index serves all of the event's days: the lowest index that is empty on
                // every one of them. It is null when no such index exists.
                val eventIndexInDay = eventDays.smallestEmptyEventIndex()

                eventDays.forEach { day ->
                    val dayIndex = indexByDate[day.date] ?: return@forEach

                    if (eventIndexInDay != null) {
                        // entries is the same MutableList that copies of the day share, so this
                        // write changes the array element directly.
                        days[dayIndex].entries[eventIndexInDay] =
                            CalendarMonthDayEntry.Event(
                                event = event,
                                eventCategory = event.categoryId?.let { categoriesById[it] }
                            )
                    } else {
                        // With no common free slot, the event is not shown on these days and only
                        // counts toward each day's moreCount.
                        days[dayIndex] = day.copy(moreCount = day.moreCount + 1)
                    }
                }
            }

        // Slot types are computed after all placements, one for each distinct non-null slotType
        // among the events in the day's slots.
        return days
            .map { day ->
                val slots = day
                    .entries
                    .filterIsInstance<CalendarMonthDayEntry.Event>()
                    .mapNotNull { event -> event.event.slotType() }
                    .distinct()
                day.copy(slotTypes = slots)
            }
            .toTypedArray()
            .replaceLastEventWithMoreCount()
    }

    /**
     * When a day has no overflow but its fourth slot holds an event, every day in the week whose
     * fourth slot holds that same event gets moreCount raised by one. Days changed this way then
     * have a non-zero moreCount, so later iterations, which read the updated array, skip them.
     */
    private fun Array<CalendarMonthDay>.replaceLastEventWithMoreCount(): List<CalendarMonthDay> {
        forEach { day ->
            val lastEntry = day.entries[3] // 3 is always last same day event
            if(day.moreCount == 0 && lastEntry is CalendarMonthDayEntry.Event) {
                forEachIndexed { index, monthDay ->
                    val entryAtIndex = monthDay.entries[3]
                    if(entryAtIndex is CalendarMonthDayEntry.Event && entryAtIndex.event.calendarEventId == lastEntry.event.calendarEventId) {
                        this[index] = monthDay.copy(entries = monthDay.entries.subList(0, 4), moreCount = monthDay.moreCount + 1)
                    }
                }
            }
        }
        return toList()
    }

    private fun List<CalendarMonthDay>.smallestEmptyEventIndex(): Int? {
        // Returns the first index from 0 to 3 that is free on all the given days. For an empty
        // list this is 0, because all() is true on an empty list.
        return (0 until MaxEventsInMonthDay).firstOrNull { index ->
            all { day -> day.entries[index] == CalendarMonthDayEntry.NoEvent }
        }
    }

    /**
     * Gathers the events of every day from start to the week's last day, sorts them with
     * CalendarMonthEventComparator, lays them out, then counts the days each event fills.
     */
    private suspend fun monthWeek(
        start: LocalDate,
        today: LocalDate,
        allEventsByDay: Map<LocalDate, List<UserCalendarEvent>>,
        categoriesById: Map<UUID, UserCategory>
    ): CalendarMonthWeek {
        val end = start.lastDayOfWeek()
        // Inclusive day offsets, which give 0..6 for a full week counted from its first day.
        val range = 0..ChronoUnit.DAYS.between(start, end)
        val events = buildList {
            range.forEach { addAll(allEventsByDay[start.plusDays(it)].orEmpty()) }
        }.sortedWith(CalendarMonthEventComparator)
        val monthDays = monthDays(
            start = start,
            today = today,
            events = events,
            categoriesById = categoriesById
        )
        val eventCounts = dayCountByEventId(monthDays)
        return CalendarMonthWeek(
            start = start,
            end = end,
            dayCountByEventId = eventCounts,
            days = monthDays
        )
    }

    /**
     * Walks the days in date order and keeps only the first slot entry of each event. Later
     * entries of that event become DuplicateEvent, so a multi-day event is drawn once, from its
     * first visible day.
     */
    private fun List<CalendarMonthDay>.replaceMultiDayDuplicates(): List<CalendarMonthDay> {
        val eventsAdded = mutableListOf<UUID>()
        return sortedBy { it.date }.map { day ->
            day.copy(
                entries = day.entries.map { calEvent ->
                    when {
                        calEvent !is CalendarMonthDayEntry.Event -> calEvent
                        !eventsAdded.contains(calEvent.event.calendarEventId) -> calEvent
                            .also { eventsAdded.add(it.event.calendarEventId) }

                        else -> CalendarMonthDayEntry.DuplicateEvent
                    }
                }.toMutableList()
            )
        }
    }

    /**
     * Produces consecutive weeks from the week holding the earliest date to the week holding the
     * latest; an empty map gives no weeks.
     */
    private suspend fun daysToMonthWeeks(
        eventsByDay: Map<LocalDate, List<UserCalendarEvent>>,
        categoriesById: Map<UUID, UserCategory>
    ): List<CalendarMonthWeek> {
        val start = eventsByDay.keys.minOrNull()?.firstDayOfWeek() ?: return emptyList()
        // The latest date moves back to its week's first day unless it already ends a week.
        // Example: start is a week's first day and the latest date is 10 days later, so end
        // becomes the next week's first day, 7 days after start; WEEKS.between gives 1 and range
        // 0..1 builds two weeks.
        val end = eventsByDay.keys.maxOrNull()
            ?.let { end -> if (end.lastDayOfWeek() == end) end else end.firstDayOfWeek()!! }
            ?: return emptyList()
        val range = 0..ChronoUnit.WEEKS.between(start, end)
        // Read once so that every week marks the same day as today, using the system clock and
        // zone.
        val today = LocalDate.now()
        return range.map { index ->
            val weekStart = start.plusDays(7L * index)
            monthWeek(
                start = weekStart,
                today = today,
                allEventsByDay = eventsByDay,
                categoriesById = categoriesById
            )
        }
    }

    /**
     * For each week of a month, clears the slots and moreCount of days outside that month, then
     * recounts days per event and marks repeat entries. Counts are taken before duplicates are
     * marked, so they still include every in-month day an event fills.
     */
    private fun emptyDaysNotInMonth(
        month: LocalMonth,
        weeks: List<CalendarMonthWeek>
    ) = weeks.map { calMonthWeek ->
        val monthDays = calMonthWeek.days.map { calDay ->
            if (calDay.date.toLocalMonth() != month) {
                val emptyEntries = MutableList<CalendarMonthDayEntry>(MaxEventsInMonthDay) {
                    CalendarMonthDayEntry.NoEvent
                }
                calDay.copy(moreCount = 0, entries = emptyEntries)
            } else {
                calDay
            }
        }

        calMonthWeek.copy(
            dayCountByEventId = dayCountByEventId(monthDays),
            days = monthDays.replaceMultiDayDuplicates()
        )
    }

    internal suspend fun daysToCalendarMonths(
        eventsByDay: Map<LocalDate, List<UserCalendarEvent>>,
        categoriesById: Map<UUID, UserCategory>
    ): CalendarMonths {
        val weeks = daysToMonthWeeks(eventsByDay, categoriesById)
        // Candidate months are those touched by any week's first or last day or by any loaded
        // date.
        val monthList = weeks.flatMap { listOf(it.start.toLocalMonth(), it.end.toLocalMonth()) }
            .plus(eventsByDay.keys.map { it.toLocalMonth() })
            .distinct()
        // Both bounds come from the loaded dates themselves, not from the wider week range.
        val start = eventsByDay.keys.minOrNull() ?: return CalendarMonths(emptyMap(), MaxEventsInMonthDay)
        val end = eventsByDay.keys.maxOrNull() ?: return CalendarMonths(emptyMap(), MaxEventsInMonthDay)

        val months = mutableMapOf<LocalMonth, CalendarMonth>()
        // Example: with dates loaded from the 15th of one month through the last day of the month
        // two later, only the second and third months are kept, since the first begins before
        // start.
        monthList.forEach { month ->
            val calWeeks = weeks.filter { it.start.toLocalMonth() == month || it.end.toLocalMonth() == month }
            val firstOfMonth = LocalDate.of(month.year, month.month, 1)
            val lastOfMonth = firstOfMonth.lastDayOfMonth()

            // Only months fully covered by the loaded date range
            val inCalRange = (firstOfMonth == start || start.isBefore(firstOfMonth))
                    && (lastOfMonth == end || end.isAfter(lastOfMonth))
            if (inCalRange) {
                months[month] = CalendarMonth(
                    month = month,
                    weeks = emptyDaysNotInMonth(month = month, weeks = calWeeks)
                )
            }
        }
        return CalendarMonths(months, MaxEventsInMonthDay)
    }

    /**
     * Keeps an event only if the filter flag for its owner group is true; a flag that is absent
     * from the map hides the event. USER_PRIBEDOR and PARTNER_PRIBEDOR events use Shared when
     * shared, and the owner's own filter otherwise.
     */
    private fun filterEvents(
        events: Map<LocalDate, List<UserCalendarEvent>>,
        filters: Map<FilterType, Boolean>
    ): Map<LocalDate, List<UserCalendarEvent>> {
        return events.mapValues { (_, values) ->
            values.filter {
                val key = when (it.ownerType) {
                    CalendarOwnerType.USER -> FilterType.Me
                    CalendarOwnerType.PARTNER -> FilterType.Partner
                    CalendarOwnerType.USER_PRIBEDOR -> if (it.shared) FilterType.Shared else FilterType.Me
                    CalendarOwnerType.PARTNER_PRIBEDOR -> if (it.shared) FilterType.Shared else FilterType.Partner
                }
                filters[key] ?: false
            }
        }
    }

    /**
     * Categories are fetched once here, before the flows are combined, so later category changes
     * do not show until execute runs again. A null result leaves every eventCategory null.
     */
    override suspend fun execute(params: Unit): Flow<CalendarMonths> {
        val eventsByDayFlow = getAllEventsByDay(Unit)
        val filtersFlow = subscribeFilterChanges(Unit)
        val categories = categoryRepository.categories()?.associateBy { it.categoryId } ?: emptyMap()
        // combine rebuilds all months from the latest events and the latest filters whenever
        // either flow emits, once both have emitted at least once.
        return eventsByDayFlow
            .combine(filtersFlow) { eventsByDay, filters ->
                daysToCalendarMonths(
                    eventsByDay = filterEvents(eventsByDay, filters),
                    categoriesById = categories
                )
            }
    }
}
