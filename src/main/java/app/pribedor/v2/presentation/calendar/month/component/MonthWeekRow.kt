/*
 * Draws one week of a month calendar grid as two layers stacked in a Box. The bottom layer is a
 * row of full-height day cells that shade the selected day and report taps through onDayClick,
 * filtered by a MultipleEventsCutter. The top layer stacks a day-number header, a fixed number of
 * event rows and a "+N more" footer. Each of these rows is rowHeight tall, and every column is
 * dayWidth wide. Event rows read each day's entries by index, so a multi-day event drawn once as a
 * wide bar is followed by DuplicateEvent slots that draw nothing.
 */
package app.pribedor.v2.presentation.calendar.month.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.calendar.CalendarMonthDay
import app.pribedor.v2.data.model.calendar.CalendarMonthDayEntry
import app.pribedor.v2.data.model.calendar.CalendarMonthWeek
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.ext.toLocalMonth
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.previewstubs.CalendarMonthStubs
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * The overlay is (visibleEvents + 2) * rowHeight tall, counting the header and footer. With 4
 * events at 16dp that is 96dp, which equals the preview's dayHeight of 6 * 16dp.
 */
@Composable
fun MonthWeekRow(
    monthWeek: CalendarMonthWeek,
    maxEventsInDay: Int,
    currentMonth: LocalMonth,
    selectedDate: LocalDate,
    dayWidth: Dp,
    dayHeight: Dp,
    rowHeight: Dp,
    visibleEvents: Int,
    onDayClick: (LocalDate) -> Unit,
    month: LocalMonth,
    customColors: CustomColors
) = Box(modifier = Modifier.fillMaxWidth()) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dayHeight)
    ) {
        monthWeek.days.forEach { day ->
            val backgroundColor =
                when (day.date == selectedDate && month == LocalMonth.now()) {
                    true -> if (pribedorDarkMode) darkerGray else backgroundGrey
                    false -> MaterialTheme.colorScheme.background
                }
            // Read in the composable scope and captured by the click modifier below.
            val indication = LocalIndication.current
            // Each cell is an empty Column that only paints the background and takes the tap; what
            // appears in it is drawn by the overlay on top.
            Column(
                modifier = Modifier
                    .width(dayWidth)
                    .fillMaxHeight()
                    .background(color = backgroundColor)
                    .composed {
                        // Drops repeated taps that arrive in quick succession
                        val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = indication,
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                            onClick = {
                                multipleEventsCutter.processEvent {
                                    // The reported date may belong to a neighbouring month when
                                    // the week spills over, since these cells are built for every
                                    // day in the week.
                                    onDayClick(day.date)
                                }
                            }
                        )
                    }
            ) {}
        }
    }

    // Declared after the cell row, so it is drawn above the cells, starting from the top of the
    // Box.
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        MonthWeekHeader(
            days = monthWeek.days,
            currentMonth = currentMonth,
            dayWidth = dayWidth,
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight),
            month = month,
            customColors = customColors
        )
        // visibleEvents, not maxEventsInDay, sets how many event rows are drawn, and daysInMonth
        // lets a bar be cut off at the month's last day.
        MonthWeekEvents(
            maxEventsInDay = visibleEvents,
            days = monthWeek.days,
            dayCountByEventId = monthWeek.dayCountByEventId,
            dayWidth = dayWidth,
            eventHeight = rowHeight,
            daysInMonth = month.days(),
            customColors = customColors
        )
        ViewMoreFooters(
            days = monthWeek.days,
            eventHeight = rowHeight,
            dayWidth = dayWidth,
            modifier = Modifier
                .height(rowHeight)
                .fillMaxWidth()
        )
    }
}

/**
 * Draws one "+N more" label per column. Padding slots and days with no count show an empty label
 * that still takes dayWidth, keeping later labels aligned.
 */
@Composable
private fun ViewMoreFooters(
    days: List<CalendarMonthDay>,
    dayWidth: Dp,
    eventHeight: Dp,
    modifier: Modifier,
) {
    // A short week starting on the 1st is padded at the front so the footers line up with the weekdays
    val displayDays =
        when {
            (days.size < 7) && days.firstOrNull()?.date?.dayOfMonth == 1 -> {
                // For example, a first week holding five days gets two leading nulls, so its first
                // footer lands in the third column.
                List<CalendarMonthDay?>(size = 7 - days.size) { null } + days
            }
            else -> days
        }
    Row(modifier = modifier) {
        displayDays.forEach {
            PlusMoreEntry(
                moreCount = it?.moreCount ?: 0,
                modifier = Modifier
                    .width(dayWidth)
                    .padding(start = 2.dp)
            )
        }
    }
}

/**
 * Only days of the displayed month get a day header. Other days get an empty Column of the same
 * width, so later headers stay under their own column. isCurrentMonth is checked against
 * currentMonth, which is passed separately from month.
 */
@Composable
private fun MonthWeekHeader(
    days: List<CalendarMonthDay>,
    currentMonth: LocalMonth,
    dayWidth: Dp,
    modifier: Modifier,
    month: LocalMonth,
    customColors: CustomColors
) {
    Row(
        modifier = modifier
    ) {
        days.forEach { day ->
            if (day.date.toLocalMonth() == month) {
                MonthDayHeader(
                    monthDay = day,
                    isCurrentMonth = day.date.toLocalMonth() == currentMonth,
                    customColors = customColors,
                    modifier = Modifier
                        .width(dayWidth)
                )
            } else {
                Column(
                    modifier = Modifier
                        .width(dayWidth)
                ) {}
            }
        }
    }
}

/**
 * Row i shows the i-th entry of every day, so entry order within each day decides which bars share
 * a row.
 */
@Composable
private fun MonthWeekEvents(
    maxEventsInDay: Int,
    days: List<CalendarMonthDay>,
    dayCountByEventId: Map<UUID, Int>,
    dayWidth: Dp,
    eventHeight: Dp,
    daysInMonth: Int,
    customColors: CustomColors
) {
    val padding = 1.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        for (i in 0 until maxEventsInDay) {
            Row(
                modifier = Modifier
                    .height(eventHeight)
                    .fillMaxWidth()
            ) {
                days.forEach { day ->
                    val daysLeftInMonth =
                        max(daysInMonth - day.date.dayOfMonth + 1, 1)
                    val entry: CalendarMonthDayEntry? =
                        if (i < day.entries.size)
                            day.entries[i] else null
                    val isEvent = entry is CalendarMonthDayEntry.Event
                    // An Event spans its count from dayCountByEventId, or 1 if the id is missing,
                    // capped at the month's end. For example, a count of 5 on the 28th of a 30-day
                    // month gives 3. DuplicateEvent and empty slots get 0, and any other entry
                    // gets 1.
                    val daysLeft =
                        if (isEvent) min(
                            a = dayCountByEventId[entry.event.calendarEventId] ?: 1,
                            b = daysLeftInMonth,
                        ) else if (
                            entry == CalendarMonthDayEntry.DuplicateEvent || entry == null
                        ) 0 else 1
                    // Nothing is emitted for a span of 0, so that slot takes no width and the Row
                    // places the next entry right after the previous one. This is how a wide bar
                    // covers the columns of the DuplicateEvent slots that follow it.
                    if (daysLeft > 0)
                        MonthEventEntry(
                            event = if (isEvent) entry.event else null,
                            eventCategory = if (isEvent) entry.eventCategory else null,
                            customColors = customColors,
                            modifier = Modifier
                                .padding(padding)
                                .width(dayWidth * daysLeft - padding * 2)
                        )
                }
            }
        }
    }
}

/**
 * Shows the plus_d_more string formatted with the count when it is positive, and an empty string
 * otherwise, on one unwrapped line clipped at the column edge.
 */
@Composable
private fun PlusMoreEntry(moreCount: Int, modifier: Modifier) {
    Text(
        text = if (moreCount > 0) stringResource(
            R.string.plus_d_more,
            moreCount
        ) else "",
        modifier = modifier,
        color = grey,
        softWrap = false,
        maxLines = 1,
        overflow = TextOverflow.Clip,
        style = pribedorTypography.labelSmall.copy(
            fontSize = 8.sp,
            lineHeight = 8.sp
        )
    )
}

@Preview
@Composable
private fun PreviewMonthWeekRow() {
    val config = LocalConfiguration.current
    // Splits the screen width into seven columns, and each day is then given 2dp less than its
    // share.
    val weekDayWidth = config.screenWidthDp.dp / DayOfWeek.values().size
    PribedorTheme {
        val eventHeight = 16.dp
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both month arguments come from the stub week's last day, so a week that starts in
            // the previous month shows those leading days without headers.
            MonthWeekRow(
                monthWeek = CalendarMonthStubs.monthWeekRow2,
                maxEventsInDay = 4,
                currentMonth = CalendarMonthStubs.monthWeekRow2.days.last().date.toLocalMonth(),
                selectedDate = CalendarMonthStubs.monthWeekRow2.days.firstOrNull()?.date ?: LocalDate.now(),
                dayWidth = weekDayWidth - 2.dp,
                dayHeight = eventHeight * 6,
                rowHeight = eventHeight,
                visibleEvents = 4,
                onDayClick = {},
                month = CalendarMonthStubs.monthWeekRow2.days.last().date.toLocalMonth(),
                customColors = defaultCustomColors
            )
        }
    }
}
