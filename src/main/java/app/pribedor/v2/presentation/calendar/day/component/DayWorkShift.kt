/*
 * Draws one work-shift block for a calendar day: a column filled with a faint tint of the owner's
 * colour, an "at work" label, and the shift's start and end times. The owner colour is taken from
 * CustomColors according to whether the shift is flagged as the user's. That single colour drives
 * both the tint and the text.
 */
package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.calendar.CalendarDayWorkShift
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.ext.endTimeToLocalTime
import app.pribedor.v2.presentation.ext.startTimeToLocalTime
import java.time.format.DateTimeFormatter

@Composable
fun DayWorkShift(
    workShift: CalendarDayWorkShift,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = if (workShift.isMyWorkShift) {
        customColors.me
    } else {
        customColors.partner
    }

    val start = workShift.workShift.startTimeToLocalTime()
    val end = workShift.workShift.endTimeToLocalTime()
    // Uses a twelve-hour clock with zero-padded hours and an AM/PM marker, so 21:05 becomes 09:05
    // PM in an English locale.
    val formatter = DateTimeFormatter.ofPattern("hh:mm a")

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor.copy(alpha = 0.1f))
            .padding(top = 2.dp, start = 2.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.at_work),
            color = backgroundColor,
            style = pribedorTypography.labelMedium
        )

        // Both formatted times are passed as the two format arguments of the _dash_ string
        // resource.
        Text(
            text = stringResource(id = R.string._dash_, start.format(formatter), end.format(formatter)),
            color = backgroundColor,
            style = pribedorTypography.labelSmall
        )
    }
}


@Composable
private fun PreviewDayWorkShift() {
    PribedorTheme {
    }
}
