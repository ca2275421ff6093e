package app.pribedor.v2.domain.usecase.calevent

import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.calendar.CalendarDayColumn
import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.calendar.CalendarDayItem
import app.pribedor.v2.data.model.calendar.CalendarDayItemIndex
import app.pribedor.v2.data.model.calendar.CalendarDaySection
import app.pribedor.v2.data.model.calendar.CalendarDayWorkShift
import app.pribedor.v2.data.model.calendar.allColumns
import app.pribedor.v2.data.model.calendar.collides
import app.pribedor.v2.data.model.calendar.endTime
import app.pribedor.v2.data.model.calendar.filterType
import app.pribedor.v2.data.model.calendar.itemId
import app.pribedor.v2.data.model.calendar.itemIndex
import app.pribedor.v2.data.model.calendar.section
import app.pribedor.v2.data.model.calendar.startTime
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.model.todos.filterType
import app.pribedor.v2.domain.usecase.BlockingUseCase
import app.pribedor.v2.ext.filterType
import app.pribedor.v2.presentation.ext.atEndOfDay
import app.pribedor.v2.presentation.ext.endTimeToLocalTime
import app.pribedor.v2.presentation.ext.isOvernightHours
import app.pribedor.v2.presentation.ext.secondsInDay
import app.pribedor.v2.presentation.ext.startTimeToLocalTime
import app.pribedor.v2.presentation.ext.toWorkShiftDayOfWeek
import app.pribedor.v2.presentation.ext.weekday

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

import javax.inject.Inject

class GenerateCalendarDay @Inject constructor() : BlockingUseCase<GenerateCalendarDay.Params, CalendarDay>() {

    data class Params(
        val date: LocalDate,
        val events: List<UserCalendarEvent>,
        val todos: List<UserTodo>,
        val categories: Map<UUID, UserCategory>,
        val filter: Map<FilterType, Boolean>,
        val user: User
    )

    override fun execute(params: Params): CalendarDay {
        /**
         * A missing filter entry counts as off. Events whose start and end dates differ go to the
         * all-day row even when they have times, so the two event lists never share an event.
         */
        val timeDayEvents = params.events
            .filter { params.filter[it.filterType] ?: false }
            .filter { !it.allDay && !isMultiDayEvent(it) }
            .map { CalendarDayItem.event(it, it.categoryId?.let { id -> params.categories[id] }, params.date) }
        val timeDayTodos = params.todos
            .filter { params.filter[it.filterType] ?: false }
            .map { CalendarDayItem.todo(it, params.date) }
        val timeDayItems = timeDayEvents + timeDayTodos
        val timeDayGroups = dayGroups(timeDayItems, params.filter)

        val allDayEvents = params.events
            .filter { params.filter[it.filterType] ?: false }
            .filter { it.allDay || isMultiDayEvent(it) }
            .map { CalendarDayItem.event(it, it.categoryId?.let { id -> params.categories[id] }, params.date) }
        val allDayEventDayGroups = allDayEventDayGroups(allDayEvents, params.filter)

        val workShiftDayGroups = workShiftDayGroups(params.user, params.date, params.filter)
        /**
         * Work shift groups follow the timed groups; all-day and multi-day events are kept in
         * their own list.
         */
        return CalendarDay(params.date, timeDayGroups + workShiftDayGroups, allDayEventDayGroups)
    }

    fun dayGroups(dayItems: List<CalendarDayItem>, filter: Map<FilterType, Boolean>): List<CalendarDayGroup> {
        val groups = mutableListOf<CalendarDayGroup>()
        var group = CalendarDayGroup(groupSections(filter))
        var groupGreatestEnd: LocalDateTime? = null

        for (dayItem in sortDayItems(setYPositionAndHeightFor(dayItems))) {
            // An item starting exactly at the group's greatest end opens a new group, so touching
            // items never share columns.
            if (groupGreatestEnd != null && dayItem.startTime >= groupGreatestEnd) {
                groups += packItems(group)
                group = CalendarDayGroup(groupSections(filter))
                groupGreatestEnd = null
            }
            val filterType = dayItem.filterType
            val columns = group.section(filterType)?.columns ?: listOf()
            // Greedy placement: the item goes into the first column whose last item it does not
            // collide with. This only works because items arrive sorted by start time. Columns are
            // never empty, since each is created holding one item.
            val column = columns.find { col ->
                col.items.lastOrNull()?.let { item -> !item.collides(dayItem) } ?: false
            }

            if (column != null) {
                column.items += dayItem
            } else {
                val newColumn = CalendarDayColumn(filterType, mutableListOf(dayItem))
                group.section(filterType)?.columns?.add(newColumn)
            }
            if (groupGreatestEnd == null || dayItem.endTime > groupGreatestEnd) {
                groupGreatestEnd = dayItem.endTime
            }
        }
        // With every filter off there are no sections, and the last group is only added if some
        // section has a column.
        if (group.sections.isNotEmpty() && group.sections.any { it.columns.isNotEmpty() }) {
            groups += packItems(group)
        }
        return groups
    }

    fun groupSections(filter: Map<FilterType, Boolean>): MutableList<CalendarDaySection> {
        return listOf(FilterType.Me, FilterType.Shared, FilterType.Partner)
            .filter { filter[it] ?: false }
            .map { CalendarDaySection(it, mutableListOf()) }
            .toMutableList()
    }

    fun sortDayItems(dayItems: List<CalendarDayItem>): List<CalendarDayItem> {
        // Sorting by end time breaks ties between items with the same start, which keeps column
        // assignment stable.
        return dayItems.sortedWith(compareBy({ it.startTime }, { it.endTime }))
    }

    /*
     The y position should be a value between 0 and 1.0 with the start of the day at 0 and the end of the day at 1.0.
     For example noon would be at y: 0.5.

     The height should be be as a percentage of the day and can't overflow the rest of the day. So if it would normally
     extend past the end of the day it height will be adjusted so it ends at the end of the day.
     Eg. a height of 0.2 that starts at 0.9 would have it's height decrease to 0.1.
     If the item started before the current day its y position is negative, so the part before midnight is taken
     off its height and its y position is set to 0.
     Eg a start y of -0.2 and a height of 0.3 would be adjusted to y: 0.0 and height: 0.1.
     */
    fun setYPositionAndHeightFor(dayItems: List<CalendarDayItem>): List<CalendarDayItem> {
        return dayItems.map { item ->
            var y = Duration.between(item.date.atStartOfDay(), item.startTime).seconds.toDouble() / secondsInDay
            var height = Duration.between(item.startTime, item.endTime).seconds.toDouble() / secondsInDay

            // The end is clamped before the start. A whole-day overlap with y -0.2 and height 1.5
            // first becomes height 1.2, then y 0.0 and height 1.0.
            if (y + height > 1.0) {
                height = 1.0 - y
            }

            if (y < 0.0) {
                height += y
                y = 0.0
            }
            item.copy(yPosition = y, height = height)
        }
    }

    fun packItems(group: CalendarDayGroup): CalendarDayGroup {
        group.sections.forEach { section ->
            section.columns.forEach { column ->
                column.items.forEachIndexed { index, item ->
                    if (!item.isPlaceholder) {
                        // The item is read from this group, so its index is expected to be found.
                        val indexLimits: Pair<CalendarDayItemIndex, CalendarDayItemIndex> =
                            expandEventIndexes(group, item)!!
                        val sizeLimits: Pair<Double, Double> = sizeLimitsFor(group, item)
                        val xAndWidth: Pair<Double, Double> =
                            itemXPositionAndWidth(group, indexLimits.first, indexLimits.second, sizeLimits)
                        val positionedItem = item.copy(xPosition = xAndWidth.first, width = xAndWidth.second)
                        // Placeholders reserve the columns the item spreads over. Later items
                        // collide with them in expandEventIndexes and cannot widen into that
                        // space. Placeholders are skipped here, so they are never positioned
                        // themselves.
                        setPlaceholderEvents(group, item, indexLimits.first, indexLimits.second)
                        // Placeholders are appended to the end of a column, so index still points
                        // at this item.
                        column.items[index] = positionedItem

                    }
                }
            }
        }
        return group
    }

    fun setPlaceholderEvents(
        group: CalendarDayGroup,
        item: CalendarDayItem,
        startIndex: CalendarDayItemIndex,
        endIndex: CalendarDayItemIndex
    ): CalendarDayGroup {

        val placeholderItem = item.copy(isPlaceholder = true)

        val allIndexes: List<CalendarDayItemIndex> = allItemIndexesIn(group.sections)

        var startIndexPosition = allIndexes.indexOf(startIndex)
        val endIndexPosition = allIndexes.indexOf(endIndex)

        while (startIndexPosition <= endIndexPosition) {

            val itemIndex = allIndexes[startIndexPosition]

            val section = group.section(itemIndex.filterType)!!
            // The column that already holds the item, real or placeholder, is left as it is.
            if (section.columns[itemIndex.index].items.all { it.itemId != item.itemId }) {
                section.columns[itemIndex.index].items += placeholderItem
            }
            if (startIndexPosition == endIndexPosition) {
                return group
            } else {
                startIndexPosition += 1
            }
        }

        return group
    }

    // Expand the index for the column where the item currently is up and down until we hit a column that has a collision
    // Eg, if an event is in the second of three columns expand (up) to the first column if it doesn't collide with an event already
    // That the first column has, or to the start of the first section/header if there aren't any columns.
    // And expand downwards to the next index where there is a colliding event, or to the bottom section.
    fun expandEventIndexes(group: CalendarDayGroup, item: CalendarDayItem):
            Pair<CalendarDayItemIndex, CalendarDayItemIndex>? {
        val indexForEvent: CalendarDayItemIndex = group.itemIndex(item) ?: return null
        val allColumns = group.allColumns()
        val allIndexes: List<CalendarDayItemIndex> = allItemIndexesIn(group.sections)
        val originalPosition: Int = allIndexes.indexOf(indexForEvent)
        // Positions in allIndexes are used to index allColumns, so both must list columns in the
        // same section order. For an item in the first column the range is empty and the start
        // stays at 0.
        val firstIndex = IntRange(0, originalPosition - 1).reversed().let { rng ->
            var index = 0
            for (i in rng) {
                if (allColumns[i].items.any { other -> other.collides(item) }) {
                    index = i + 1
                    break
                }
            }
            index
        }
        val lastIndex = run {
            // With no colliding column after the item, it stretches to the last column of the
            // group.
            var index = allColumns.size - 1
            for (i in originalPosition + 1 until allColumns.size) {
                if (allColumns[i].items.any { other -> other.collides(item) }) {
                    index = i - 1
                    break
                }
            }
            index
        }
        // Example: three columns where column 0 collides and column 2 is free gives an item in
        // column 1 the range columns 1 to 2.
        return Pair(allIndexes[firstIndex], allIndexes[lastIndex])
    }

    // Controls if empty columns of a group are returned in the indexes.  The x value of the item needs
    // to leave space for the header so we need to return the empty columns so we know how many sections
    // to split up the whole space into.  The empty columns should not appear in any index ranges though
    fun allItemIndexesIn(
        sections: List<CalendarDaySection>,
        includingEmptyColumns: Boolean = false
    ): List<CalendarDayItemIndex> {
        return sections.flatMap { section ->
            when {
                // An empty section takes one slot at index 0 so its share of the width is still
                // reserved.
                includingEmptyColumns && section.columns.isEmpty() -> listOf(CalendarDayItemIndex(section.filterType, 0))
                else -> section.columns.mapIndexed { i, column ->
                    CalendarDayItemIndex(column.filterType, i)
                }
            }
        }
    }

    fun sizeLimitsFor(group: CalendarDayGroup, item: CalendarDayItem): Pair<Double, Double> {
        val filterTypes = group.sections.map { it.filterType }

        // When both Me and Partner sections are shown, Me is kept to the left half and Partner to
        // the right half, even if one of them has no columns. Shared may span the whole width.
        if (filterTypes.contains(FilterType.Me) && filterTypes.contains(FilterType.Partner) ) {
            return when (item.filterType) {
                FilterType.Me -> Pair(0.0, 0.5)
                FilterType.Partner -> Pair(0.5, 1.0)
                FilterType.Shared -> Pair(0.0, 1.0)
            }
        }

        return Pair(0.0, 1.0)
    }

    /*
    Section weights:
    A shared section that is the only section with columns takes the whole width.
    If there is a shared section among the sections with columns, Me and Pa get 1/3 each and Shared gets 1/3
    plus 1/3 for each of the three sections that has no columns.
    Without a shared section the width is split evenly over the Me and Pa sections and every section with columns.

    Each section's weight is split evenly over its columns. x is the sum of the columns before the start index
    and the width covers the columns from the start index up to the end index, both limited by the size limits.
    */
    fun itemXPositionAndWidth(
        group: CalendarDayGroup,
        startIndex: CalendarDayItemIndex,
        endIndex: CalendarDayItemIndex,
        sizeLimits: Pair<Double, Double>
    ): Pair<Double, Double> {
        val nonEmptySections = group.sections.filter { it.columns.isNotEmpty() }
        var sections = nonEmptySections
        val sectionWeights = mutableMapOf<FilterType, Double>()
        if (nonEmptySections.size == 1 && nonEmptySections[0].filterType == FilterType.Shared) {
            sectionWeights[FilterType.Shared] = 1.0
            sectionWeights[FilterType.Me] = 0.0
            sectionWeights[FilterType.Partner] = 0.0
        } else {
            if (nonEmptySections.any { it.filterType == FilterType.Shared }) {
                // Only non-empty sections are laid out in this branch, so the weights add up to 1.
                // Example: Shared and Me only gives Shared 2/3 and Me 1/3.
                sectionWeights[FilterType.Shared] = 1.0 / 3.0 + (3.0 - nonEmptySections.size) / 3.0
                sectionWeights[FilterType.Me] = 1.0 / 3.0
                sectionWeights[FilterType.Partner] = 1.0 / 3.0
            } else {
                // No shared
                sections = group.sections.filter {
                    // Me and Partner keep their slot even when empty; an empty Shared section is
                    // dropped. Example: Me with two columns and an empty Partner gives 0.5 each,
                    // so each Me column is 0.25 wide.
                    !(it.columns.isEmpty() && it.filterType != FilterType.Me && it.filterType != FilterType.Partner)
                }
                val weight = 1.0 / sections.size
                sectionWeights[FilterType.Shared] = weight
                sectionWeights[FilterType.Me] = weight
                sectionWeights[FilterType.Partner] = weight
            }
        }
        val allIndexes: List<CalendarDayItemIndex> = allItemIndexesIn(sections, true)
        val indexPositionStart = allIndexes.indexOf(startIndex)
        val indexPositionEnd = allIndexes.indexOf(endIndex)
        var x = 0.0
        var width = 0.0
        var currentIndex = 0
        // An end index that is not found gives -1, so the loop is skipped and the width is 0.
        while (indexPositionEnd >= 0 && currentIndex <= indexPositionEnd) {
            val indexAtPosition = allIndexes[currentIndex]
            val section = group.section(indexAtPosition.filterType)!!
            val sectionWeight = sectionWeights[indexAtPosition.filterType]!!
            val columnCount = if (section.columns.isEmpty()) {
                1.0
            } else {
                section.columns.size.toDouble()
            }
            val singleColumnWeight = sectionWeight / columnCount
            if (currentIndex < indexPositionStart) {
                x += singleColumnWeight
            } else {
                width += singleColumnWeight
            }
            currentIndex += 1
        }
        // width now holds the right edge, so both limits act on edges. Example: x 0.25 and right
        // edge 0.75 with limits (0.0, 0.5) returns (0.25, 0.25).
        width += x
        if (x < sizeLimits.first) x = sizeLimits.first
        if (width > sizeLimits.second) width = sizeLimits.second
        return Pair(x, width - x)
    }

    // All-day and multi-day events aren't spread over multiple columns,
    // so just generate a single group with a single column per section
    // holding the filtered items of that section.
    fun allDayEventDayGroups(
        items: List<CalendarDayItem>,
        filter: Map<FilterType, Boolean>
    ): List<CalendarDayGroup> {
        val group = CalendarDayGroup(
            groupSections(filter)
        )
        group.sections.forEach { section ->
            val filtered = items.filter { it.filterType == section.filterType }
            if (filtered.isNotEmpty()) {
                val column = CalendarDayColumn(section.filterType, filtered.toMutableList())
                section.columns += column
            }
        }
        // Each section holds at most one column here, so an item only widens into a neighbouring
        // section that has nothing colliding with it.
        return listOf(packItems(group))
    }

    private fun isMultiDayEvent(event: UserCalendarEvent): Boolean {
        return !event.startTime.toLocalDate().isEqual(event.endTime.toLocalDate())
    }

    private fun workingLastNight(user: User, dayOfWeek: DayOfWeek, isMyWorkShift: Boolean): UserWorkShift? {
        // Maps each day to the day before, to find a shift that started last night.
        mapOf(
            DayOfWeek.MONDAY to UserWorkShift.DayOfWeek.SUNDAY,
            DayOfWeek.TUESDAY to UserWorkShift.DayOfWeek.MONDAY,
            DayOfWeek.WEDNESDAY to UserWorkShift.DayOfWeek.TUESDAY,
            DayOfWeek.THURSDAY to UserWorkShift.DayOfWeek.WEDNESDAY,
            DayOfWeek.FRIDAY to UserWorkShift.DayOfWeek.THURSDAY,
            DayOfWeek.SATURDAY to UserWorkShift.DayOfWeek.FRIDAY,
            DayOfWeek.SUNDAY to UserWorkShift.DayOfWeek.SATURDAY
        )[dayOfWeek]?.let {
            return if (isMyWorkShift) {
                user.workShifts.find { workShift -> workShift.dayOfWeek == it }
            } else {
                user.partner?.workShifts?.find { workShift -> workShift.dayOfWeek == it }
            }
        }
        return null
    }

    private fun workShiftDayGroups(user: User, date: LocalDate, filter: Map<FilterType, Boolean>): List<CalendarDayGroup> {

        val workShifts = mutableListOf<CalendarDayWorkShift>()

        val dayOfWeek = date.dayOfWeek

        var myWorkShift = if (user.workHoursEnabled) {
            user.workShifts.firstOrNull { it.weekday() == dayOfWeek }
        } else {
            null
        }
        var partnerWorkShift = user.partner?.let { partner ->
            if (partner.workHoursEnabled) {
                user.partner?.workShifts?.firstOrNull { it.weekday() == dayOfWeek }
            } else {
                null
            }
        }

        // These flags are taken before pickActualShift, so they only record whether a shift exists
        // for this weekday itself. Below, the flags decide whether a shift is added, so a shift
        // found only for last night is not added by itself.
        val myWorkShiftSet = myWorkShift != null
        val partnerWorkShiftSet = partnerWorkShift != null

        fun pickActualShift(workShift: UserWorkShift?, myWorkShift: Boolean): UserWorkShift? {
            var result = workShift
            val workingLastNight = workingLastNight(user, dayOfWeek, myWorkShift)
            if (workShift == null && workingLastNight != null) {
                result = workingLastNight.copy(dayOfWeek = dayOfWeek.toWorkShiftDayOfWeek())
            }
            return result
        }

        myWorkShift = pickActualShift(myWorkShift, true)
        partnerWorkShift = pickActualShift(partnerWorkShift, false)

        myWorkShift?.let {
            if (myWorkShiftSet) {
                workShifts.add(
                    CalendarDayWorkShift(
                        workShift = it,
                        isMyWorkShift = true,
                        startTime = date.atTime(it.startTimeToLocalTime()),
                        endTime = date.atTime(it.endTimeToLocalTime())
                    )
                )
            }
        }
        partnerWorkShift?.let {
            if (partnerWorkShiftSet) {
                workShifts.add(
                    CalendarDayWorkShift(
                        workShift = it,
                        isMyWorkShift = false,
                        startTime = date.atTime(it.startTimeToLocalTime()),
                        endTime = date.atTime(it.endTimeToLocalTime())
                    )
                )
            }
        }
        val group = CalendarDayGroup(
            groupSections(filter)
        )
        val myOrPartnerSections = group.sections.filter {
            it.filterType == FilterType.Me || it.filterType == FilterType.Partner
        }
        workShifts.forEach { shift ->
            // ((x, width), filterType)
            val sectionWeight = if (shift.isMyWorkShift) {
                (0.0 to (if (myOrPartnerSections.size < 2) 1.0 else 0.5)) to FilterType.Me
            } else {
                ((if (myOrPartnerSections.size >= 2) 0.5 else 0.0) to (if (myOrPartnerSections.size < 2) {
                    1.0
                } else {
                    0.5
                })) to FilterType.Partner
            }
            val x = sectionWeight.first.first
            val width = sectionWeight.first.second
            val filterType = sectionWeight.second
            val items = mutableListOf<CalendarDayItem>()

            // startTime is built on date, so both parts below fall on this date. The first part
            // runs from the start to the end of the day and is only added when this day has its
            // own shift.
            if (shift.workShift.isOvernightHours()) {
                if (if (shift.isMyWorkShift) myWorkShiftSet else partnerWorkShiftSet) {
                    // Pick the first part of the shift that is on the first day
                    val endDate = shift.startTime.toLocalDate()
                    items += CalendarDayItem.workShift(shift.copy(endTime = endDate.atEndOfDay()), date).copy(xPosition = x, width = width)
                }
                // The part of last night's shift that runs into this day
                workingLastNight(user, dayOfWeek, shift.isMyWorkShift)?.let {
                    val startDate = shift.startTime.toLocalDate()
                    items += CalendarDayItem.workShift(shift.copy(startTime = startDate.atStartOfDay()), date).copy(xPosition = x, width = width)
                }
            } else {
                // Normal workshift
                items += CalendarDayItem.workShift(shift, date).copy(xPosition = x, width = width)
            }

            // Each shift gets its own column. When the section is filtered out, the shift is
            // dropped.
            group.section(filterType)?.columns?.add(
                CalendarDayColumn(
                    filterType,
                    setYPositionAndHeightFor(items.toList()).toMutableList()
                )
            )
        }
        return listOf(group)
    }

}
