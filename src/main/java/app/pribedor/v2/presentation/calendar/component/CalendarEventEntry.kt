/*
 * Draws one calendar event as a coloured block in a day view, sized by how much of the event falls
 * on the shown day. CalendarEventEntry clips the event's start and end to that day and derives
 * from the result the duration, whether any text is shown, single-line mode, the day index of a
 * multi-day event and the block height. It passes these flags to EventName and EventTime, which
 * build the text lines. A null event yields a placeholder block with no text.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.category.CategoryOrb
import app.pribedor.v2.presentation.ext.DurationFormat
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.duration
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.formatEndTimeShortLocal
import app.pribedor.v2.presentation.ext.formatStartTimeShortLocal
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.stripColor
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * With a null event, start and end stay null, so the duration is zero, no text is shown and the
 * height falls to one quarter-hour slot. currentDate is the day column being drawn and sets both
 * the clipping bounds and the multi-day day index.
 */
@Composable
fun CalendarEventEntry(
    event: UserCalendarEvent?,
    eventCategory: UserCategory?,
    customColors: CustomColors,
    calendarDayHourHeight: Dp,
    currentDate: LocalDate = LocalDate.now(),
    modifier: Modifier = Modifier,
    shape: Shape = pribedorShapes.small,
    trailingText: String? = null,
    shadowElevation: Dp = 2.dp,
) {
    // The event start is clipped to midnight of currentDate by taking the later of the two in the
    // system zone; an event from yesterday 22:00 shown today starts at 00:00.
    val startTime = event
        ?.let { LocalDateTime.of(currentDate, LocalTime.MIN) }
        ?.let {
            if (event.startTime.toSystemZoneLocalDateTime() > it) {
                event.startTime.toSystemZoneLocalDateTime()
            } else {
                it
            }
        }
    // The event end is clipped to LocalTime.MAX (23:59:59.999999999) of currentDate, so an event
    // running past midnight ends at the day's last instant.
    val endTime = event
        ?.let { LocalDateTime.of(currentDate, LocalTime.MAX) }
        ?.let {
            if (event.endTime.toSystemZoneLocalDateTime() < it) {
                event.endTime.toSystemZoneLocalDateTime()
            } else {
                it
            }
        }
    // If the event does not overlap currentDate, the clipped start lies after the clipped end, and
    // the duration falls back to zero rather than going negative.
    val duration = if (startTime != null && endTime != null && startTime <= endTime) {
        Duration.between(startTime, endTime)
    } else {
        Duration.ZERO
    }
    // At exactly 15 minutes both flags are true, giving a single text line that carries the time;
    // under 15 minutes no text is drawn at all, and over 15 minutes the name and time sit on
    // separate lines.
    val showTime = duration >= Duration.ofMinutes(15)
    val singleLine = duration <= Duration.ofMinutes(15)
    // This compares the calendar dates of the raw start and end values, not the clipped ones.
    val isMultiDay = event != null &&
        event.startTime.toLocalDate().isEqual(event.endTime.toLocalDate()).not()

    val totalDays: Int
    val currentDay: Int
    if (isMultiDay && event != null) {
        val firstDay = event.startTime.toLocalDate()
        val lastDay = event.endTime.toLocalDate()
        // Whole days from the first to the last date, inclusive: Monday to Wednesday gives 2 + 1 =
        // 3.
        totalDays = (
                Duration.between(firstDay.atStartOfDay(), lastDay.atStartOfDay())
                    .toDays() + 1
                )
            .toInt()
        // currentDay is 1-based from the first date: viewing Tuesday of a Monday–Wednesday event
        // gives 1 + 1 = 2.
        val day = Duration
            .between(firstDay.atStartOfDay(), currentDate.atStartOfDay())
            .toDays()
        currentDay = (day + 1).toInt()
    } else {
        totalDays = 0
        currentDay = 0
    }

    // All-day and multi-day events use a fixed 32dp bar instead of a height proportional to time.
    val eventHeight = if (event?.allDay == true) {
        32.dp
    } else if (isMultiDay) {
        32.dp
    } else {
        // One quarter of the hour height per started 15 minutes, at least one
        val quarterHours = (duration.toMinutes().toInt() / 15).coerceAtLeast(1).dp
        quarterHours * (calendarDayHourHeight.value / 4f)
    }

    // The shadow is applied before the clip so it is drawn outside the clipped shape; the primary
    // colour is the background while the event is null.
    Row(
        modifier = modifier
            .height(eventHeight)
            .shadow(shadowElevation, shape)
            .clip(shape)
            .placeholder(event == null, RoundedCornerShape(8.dp))
            .background(event?.color(customColors) ?: pribedorColors.primary),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        event?.let {
            // The 4dp side strip is drawn only when the event's strip colour differs from its main
            // colour, and the text padding widens from 2dp to 4dp when it is present.
            val hasStripColor = event.stripColor(customColors) != event.color(customColors)
            if (hasStripColor) {
                Column(
                    modifier = Modifier
                        .width(4.dp)
                        .height(eventHeight)
                        .background(event.stripColor(customColors)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {}
            }

            // Short events (under 15 minutes) keep only the coloured block and strip, with no
            // name.
            if (showTime) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = if (hasStripColor) {
                                4.dp
                            } else {
                                2.dp
                            },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    EventName(
                        event = event,
                        eventCategory = eventCategory,
                        singleLine = singleLine,
                        isMultiDay = isMultiDay,
                        totalDays = totalDays,
                        currentDay = currentDay,
                        customColors = customColors
                    )
                    // The separate time line appears only in two-line mode and never for multi-day
                    // events, whose day label and boundary times come from EventName.
                    if (singleLine.not() && isMultiDay.not()) {
                        EventTime(
                            event = event,
                            trailingText = trailingText,
                        )
                    }
                }
            }

        }
    }
}

/**
 * Lays out an optional category orb, a heart icon for date events and a column holding the name
 * line and, on multi-day events, a start/end hint line.
 */
@Composable
private fun EventName(
    event: UserCalendarEvent,
    eventCategory: UserCategory?,
    singleLine: Boolean,
    isMultiDay: Boolean,
    totalDays: Int,
    currentDay: Int,
    customColors: CustomColors
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(
                top = if (singleLine) {
                    0.dp
                } else {
                    2.dp
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        eventCategory?.let {
            CategoryOrb(
                category = eventCategory,
                modifier = Modifier.padding(
                    start = PribedorSizes.extraSmallPadding,
                    end = PribedorSizes.extraSmallPadding
                )
            )
        }
        if (event.dateEvent) {
            // The heart is tinted white when the shared custom colour is pink, otherwise pink.
            val iconColor = if (customColors.shared == pink) Color.White else pink
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_home_grid_pink_heart),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = iconColor
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Single-line mode takes precedence over multi-day. Its duration comes from
            // event.duration(), not from the clipped span used for layout.
            val text = if (singleLine) {
                stringResource(
                    R.string.event_name_bullet_time_bullet_duration,
                    event.name,
                    event.formatStartTimeShortLocal(context),
                    event
                        .duration()
                        .format(DurationFormat.Unit.MINUTE)
                )
            } else if (isMultiDay) {
                "${event.name} (Day $currentDay/$totalDays)"
            } else {
                event.name
            }
            Text(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                style = pribedorTypography.labelSmall
            )
            // The first day shows the start time, the last day shows the end time, and days in
            // between show no second line.
            if (isMultiDay) {
                val containerText = when (currentDay) {
                    1 -> "Starting at ${event.formatStartTimeShortLocal(context)}"
                    totalDays -> "Until ${event.formatEndTimeShortLocal(context)}"
                    else -> null
                }
                containerText?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.White.copy(alpha = 0.8f),
                        style = pribedorTypography.labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Shows "all day" or the start time plus the event's duration, followed by the optional trailing
 * text at a smaller 2dp gap.
 */
@Composable
private fun EventTime(event: UserCalendarEvent, trailingText: String?) {
    val text = if (event.allDay) {
        stringResource(R.string.all_day)
    } else {
        val context = LocalContext.current
        stringResource(
            R.string.start_time_bullet_duration,
            event.formatStartTimeShortLocal(context),
            event
                .duration()
                .format(DurationFormat.Unit.MINUTE)
        )
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(
                    start = PribedorSizes.extraSmallPadding
                ),
            color = Color.White.copy(alpha = 0.8f),
            style = pribedorTypography.labelSmall
        )
        trailingText?.let { nonNullText ->
            Text(
                text = nonNullText,
                modifier = Modifier
                    .padding(
                        start = 2.dp
                    ),
                color = Color.White.copy(alpha = 0.8f),
                style = pribedorTypography.labelSmall
            )
        }
    }
}


/**
 * A 10:00–11:00 event gives 60 / 15 = 4 slots × 15dp = 60dp, with showTime true and singleLine
 * false, so the name, the time line and "Home" all appear.
 */
@Preview
@Composable
private fun PreviewCalendarEventEntry() = PribedorTheme {
    // The seconds and nanoseconds of now are kept, but the end is derived from the same start, so
    // the duration stays exactly one hour.
    val start = OffsetDateTime.now().withHour(10).withMinute(0)
    CalendarEventEntry(
        event = CalendarEventStubs.soulBar.copy(
            name = "Dinner",
            startTime = start,
            endTime = start.plusHours(1),
            allDay = false,
            dateEvent = true,
        ),
        eventCategory = null,
        customColors = defaultCustomColors,
        calendarDayHourHeight = 60.dp,
        trailingText = "Home",
    )
}

/**
 * A null event gives the shimmering placeholder at the minimum height of one 15dp slot, with no
 * text.
 */
@Preview
@Composable
private fun PreviewCalendarEventEntryLoading() = PribedorTheme {
    CalendarEventEntry(
        event = null,
        eventCategory = null,
        customColors = defaultCustomColors,
        calendarDayHourHeight = 60.dp,
    )
}
