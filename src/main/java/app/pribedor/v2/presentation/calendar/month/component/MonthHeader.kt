/*
 * Draws the weekday header row of the month grid, with one narrow, centred, grey label per day of
 * the week, each dayWidth wide. The first label is the default locale's first day of the week, and
 * each later one is found by adding an offset to it, so the order follows the locale. dayWidth has
 * to equal the width of the day cells for the labels to sit above their columns.
 */
package app.pribedor.v2.presentation.calendar.month.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.components.PribedorSizes
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

@Composable
fun MonthHeader(
    dayWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // For example, this gives SUNDAY under a US locale and MONDAY under many European ones.
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This runs seven times, and DayOfWeek.plus wraps modulo 7. Starting from MONDAY, it = 6
        // gives SUNDAY, and starting from SUNDAY it gives SATURDAY.
        repeat(DayOfWeek.entries.size) {
            // NARROW_STANDALONE often gives a single letter, so two labels can look the same. Only
            // the position tells which day a label stands for.
            Text(
                text =
                    firstDayOfWeek
                        .plus(it.toLong())
                        .getDisplayName(
                            TextStyle.NARROW_STANDALONE,
                            Locale.getDefault(),
                        ),
                modifier =
                    Modifier
                        .width(dayWidth)
                        .padding(vertical = PribedorSizes.smallPadding),
                color = grey,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
@Preview
private fun PreviewMonthHeader() {
    PribedorTheme {
        // At 40dp per day, the seven labels make a row 280dp wide.
        MonthHeader(40.dp)
    }
}
