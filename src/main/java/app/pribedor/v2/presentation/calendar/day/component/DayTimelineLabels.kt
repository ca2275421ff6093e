/*
 * Draws a day timeline's hour scale as a column of 25 rows, one per hour from midnight through the
 * next midnight. Each row holds a gray label and a divider line. A second label column can show
 * the same instants in a partner's time zone. DayTimelineLabels builds both time lists up front
 * and pairs them by index. TimelineLabel lays out one row and measures the user label so that both
 * labels can be lifted onto the row's top edge.
 */
package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.formatLocaleShort
import app.pribedor.v2.presentation.ext.offsetMinutes
import app.pribedor.v2.presentation.ext.toDp
import java.time.LocalDate
import java.util.TimeZone

@Composable
fun DayTimelineLabels(
    modifier: Modifier = Modifier,
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    labelWidth: Dp = PribedorSizes.labelWidth,
    calendarDayHourHeight: Dp = PribedorSizes.largeGenericItemHeight,
) {
    // The range 0..24 is inclusive, so the list has 25 entries and the last label marks the end of
    // the day; with no keys, it is computed once per composition lifetime from the date at that
    // moment.
    val userTimes = remember {
        LocalDate.now()
            .atStartOfDay()
            .let { dateTime -> (0..24).map { dateTime.plusHours(it.toLong()) } }
    }
    // Keyed on the string forms of both zones, so the list is recomputed whenever either zone
    // changes; for example, an offset of 120 gives a partner list of 02:00, 03:00, and so on.
    val partnerTimes = remember("$userTimezone$partnersTimezone") {
        // Calculate how to offset the user time labels to reflect the same time in the partner time zone
        val offset = partnersTimezone?.tz?.offsetMinutes(userTimezone?.tz ?: TimeZone.getDefault())
        // A null offset (no partner zone) or a zero offset (the zones agree) yields an empty list,
        // which hides the partner column entirely.
        if (offset == null || offset == 0) {
            emptyList()
        } else {
            LocalDate.now()
                .atStartOfDay()
                .plusMinutes(offset.toLong())
                .let { dateTime -> (0..24).map { dateTime.plusHours(it.toLong()) } }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current

        // getOrNull returns null for every index when the partner list is empty, so each row omits
        // its partner label.
        userTimes.forEachIndexed { index, time ->
            val partnerTime = partnerTimes.getOrNull(index)

            // Each row has the fixed hour height, so label i starts exactly i hour-heights down
            // the column.
            TimelineLabel(
                userLabel = time.formatLocaleShort(context),
                partnerLabel = partnerTime?.formatLocaleShort(context),
                labelWidth = labelWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(calendarDayHourHeight)
            )
        }
    }
}

@Composable
private fun TimelineLabel(
    userLabel: String,
    partnerLabel: String?,
    labelWidth: Dp,
    modifier: Modifier
) {
    // Starts at zero, so the first frame draws the label unshifted; the measured size then
    // triggers a recomposition with the real offset.
    var labelSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Shift the label up by half its height so it is centred on the hour line
    val offsetY = (labelSize.height / 2 * -1).toDp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A measured height of 31 px gives 31 / 2 = 15 under integer division, so the label moves
        // up by 15 px, converted to dp.
        Text(
            modifier = Modifier
                .offset(y = offsetY)
                .width(labelWidth)
                .onSizeChanged {
                    labelSize = it
                },
            text = userLabel,
            color = Color.Gray,
            textAlign = TextAlign.Center,
            style = pribedorTypography.labelSmall
        )
        // The weight lets the divider take all the width left between the fixed-width label
        // columns.
        PribedorDivider(
            modifier = Modifier.weight(1f),
            padding = 0.dp,
            color = Color.Gray,
        )
        if (partnerLabel != null) {
            // This label reuses the offset measured from the user label rather than measuring its
            // own height.
            Text(
                modifier = Modifier
                    .offset(y = offsetY)
                    .width(labelWidth),
                text = partnerLabel,
                color = Color.Gray,
                textAlign = TextAlign.Center,
                style = pribedorTypography.labelSmall
            )
        }
    }
}

@Composable
@Preview
private fun PreviewDayTimelineLabels() {
    PribedorTheme {
        // With both zones null, the partner offset is null, so the preview shows only the user
        // column in the device's default zone.
        DayTimelineLabels(
            userTimezone = null,
            partnersTimezone = null
        )
    }
}
