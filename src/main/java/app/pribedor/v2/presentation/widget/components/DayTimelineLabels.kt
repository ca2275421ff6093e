/*
 * Draws the hour labels of a Glance widget's day timeline: one column for the user's day and,
 * optionally, a second column for a partner's timezone. DayTimelineLabels builds two lists of 24
 * formatted strings, one label per hour, and then calls TimelineHour for each index. Each
 * TimelineHour fills its parent and is pushed down by index times the hour height. The hours
 * therefore stack vertically inside overlapping Boxes rather than flowing in a Column. The partner
 * list is either empty or 24 long, and TimelineHour relies on that when it indexes it.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.formatLocaleShort
import app.pribedor.v2.presentation.ext.offsetMinutes
import java.time.LocalDate

/**
 * The 24 hours are split into Boxes of ten, ten and four children, so no single Box holds more
 * than ten, which is the number of children Glance allows per container. Both label lists are
 * rebuilt from LocalDate.now() on every composition.
 */
@Composable
fun DayTimelineLabels(
    userTimezone: TimezoneLocationData? = null,
    partnersTimezone: TimezoneLocationData? = null,
    calendarHourHeight: Dp = PribedorSizes.largeGenericItemHeight,
    timelineLabelWidth: Dp = PribedorSizes.timelineLabelWidth,
    dividerTopPadding: Dp = PribedorSizes.smallPadding,
    dayTimelineContentWidth: Dp,
    showPartnerTimelineLabels: Boolean,
) {
    // The context is only passed to formatLocaleShort, so each label is formatted for the device's
    // locale and settings.
    val context = LocalContext.current

    // Generate current user's labels
    val userTimelineLabels = (0..23).map { hour ->
        LocalDate.now().atStartOfDay().plusHours(hour.toLong())
            .formatLocaleShort(context)
    }

    // Generate partner's labels if timezone is available
    val partnersTimelineLabels = if (userTimezone != null && partnersTimezone != null) {
        // Offset between the partner's and the current user's timezone
        val offsetMinutes = partnersTimezone.tz.offsetMinutes(userTimezone.tz)
        // Start of day in second person's timezone
        val nowInPartnerTimezone = LocalDate.now().atStartOfDay()
            .plusMinutes(offsetMinutes.toLong())
        (0..23).map { hour ->
            nowInPartnerTimezone.plusHours(hour.toLong())
                .formatLocaleShort(context)
        }
    } else {
        // When either timezone is missing, the list is left empty. TimelineHour reads that as "no
        // partner label", even if showPartnerTimelineLabels is true.
        emptyList()
    }

    // Render labels in 3 groups
    // First group: hours 0-9
    Box {
        (0..9).forEach { hour ->
            TimelineHour(
                index = hour,
                userTimelineLabels = userTimelineLabels,
                partnersTimelineLabels = partnersTimelineLabels,
                calendarHourHeight = calendarHourHeight,
                timelineLabelWidth = timelineLabelWidth,
                dividerTopPadding = dividerTopPadding,
                dayTimelineContentWidth = dayTimelineContentWidth,
                showPartnerTimelineLabels = showPartnerTimelineLabels,
            )
        }
    }

    // Second group: hours 10-19
    Box {
        (10..19).forEach { hour ->
            TimelineHour(
                index = hour,
                userTimelineLabels = userTimelineLabels,
                partnersTimelineLabels = partnersTimelineLabels,
                calendarHourHeight = calendarHourHeight,
                timelineLabelWidth = timelineLabelWidth,
                dividerTopPadding = dividerTopPadding,
                dayTimelineContentWidth = dayTimelineContentWidth,
                showPartnerTimelineLabels = showPartnerTimelineLabels,
            )
        }
    }

    // Third group: hours 20-23
    Box {
        (20..23).forEach { hour ->
            TimelineHour(
                index = hour,
                userTimelineLabels = userTimelineLabels,
                partnersTimelineLabels = partnersTimelineLabels,
                calendarHourHeight = calendarHourHeight,
                timelineLabelWidth = timelineLabelWidth,
                dividerTopPadding = dividerTopPadding,
                dayTimelineContentWidth = dayTimelineContentWidth,
                showPartnerTimelineLabels = showPartnerTimelineLabels,
            )
        }
    }
}

/**
 * Each hour is positioned in absolute terms rather than by layout flow. With calendarHourHeight
 * 8.dp, index 3 gets 24.dp of top padding and index 23 gets 184.dp. The row holds the user label,
 * an empty spacer as wide as dayTimelineContentWidth, and then the optional partner label.
 */
@Composable
private fun TimelineHour(
    index: Int,
    userTimelineLabels: List<String>,
    partnersTimelineLabels: List<String>,
    calendarHourHeight: Dp,
    timelineLabelWidth: Dp,
    dividerTopPadding: Dp,
    dayTimelineContentWidth: Dp,
    showPartnerTimelineLabels: Boolean,
) {
    // The index must be in 0..23, because the user list always has exactly 24 entries.
    val userTimelineLabel = userTimelineLabels[index]
    // A non-empty partner list always has 24 entries, so the same index is valid in it. If the
    // offset from offsetMinutes were 60, index 0 here would read today's 01:00. An offset that is
    // not a whole hour, such as 330, gives labels on the half hour.
    val partnersTimelineLabel = if (partnersTimelineLabels.isNotEmpty()) {
        partnersTimelineLabels[index]
    } else {
        null
    }
    // Every hour Box fills the whole parent. Only the top padding separates it from its siblings,
    // so all the hours overlap and differ only by vertical offset.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = index * calendarHourHeight)
    ) {
        // Top alignment keeps each label at the start of its hour slot instead of centred within
        // it.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            // Left side: Timeline label with fixed width
            Text(
                text = userTimelineLabel,
                modifier = GlanceModifier
                    .width(timelineLabelWidth)
                    .padding(horizontal = PribedorSizes.extraSmallPadding),
                style = TextStyle(
                    color = ColorProvider(day = grey, night = grey),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                )
            )

            // Space reserved for the day's content
            Column(
                modifier = GlanceModifier
                    .padding(top = dividerTopPadding)
                    .width(dayTimelineContentWidth),
            ) {
            }

            // Second timezone label
            if (partnersTimelineLabel != null && showPartnerTimelineLabels) {
                // The partner label is drawn only when both timezones were given and the caller
                // enables it. Otherwise the row ends after the spacer.
                Text(
                    text = partnersTimelineLabel,
                    modifier = GlanceModifier
                        .width(timelineLabelWidth)
                        .padding(horizontal = PribedorSizes.extraSmallPadding),
                    style = TextStyle(
                        color = ColorProvider(day = grey, night = grey),
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}

/**
 * The partner labels are still computed here from both timezones, but showPartnerTimelineLabels is
 * false, so only the user's column is rendered.
 */
@Preview
@Composable
fun DayTimelineLabelsPreview() {
    GlanceTheme() {
        // With an 8.dp hour height, the last label (hour 23) sits at 184.dp from the top.
        DayTimelineLabels(
            userTimezone = TimezoneLocationData(
                city = "Warsaw",
                country = "Poland",
                timeZoneName = "Europe/Warsaw",
            ),
            partnersTimezone = TimezoneLocationData(
                city = "London",
                country = "United Kingdom",
                timeZoneName = "UTC",
            ),
            calendarHourHeight = 8.dp,
            dayTimelineContentWidth = 30.dp,
            showPartnerTimelineLabels = false,
        )
    }
}
