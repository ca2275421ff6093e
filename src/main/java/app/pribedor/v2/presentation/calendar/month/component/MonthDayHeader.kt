/*
 * Draws the header strip of one day cell in a month calendar: a row with the day number between up
 * to two slot-type icons, and the number circled in pink when the day is today. The first slot
 * type goes on the left. The last slot type goes on the right only when there are two or more.
 * Empty 16 dp boxes fill any missing icon place so the number stays centred. The column keeps a
 * minimum height taken from the theme's small label style.
 */
package app.pribedor.v2.presentation.calendar.month.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.calendar.CalendarMonthDay
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.iconId

@Composable
internal fun MonthDayHeader(
    monthDay: CalendarMonthDay,
    isCurrentMonth: Boolean,
    customColors: CustomColors,
    modifier: Modifier = Modifier
) {
    val firstType = monthDay.slotTypes.firstOrNull()
    // With exactly one slot type, first and last would be the same entry, so the size check keeps
    // it from showing twice; with three or more, the middle entries are not shown.
    val secondType = monthDay.slotTypes.takeIf { it.size > 1 }?.lastOrNull()
    val labelSmall = pribedorTypography.labelSmall
    // Falls back to the font size when the line height is Unspecified, so the height below is
    // always computed from a concrete sp value.
    val lineHeight = labelSmall.lineHeight
        .takeUnless { it == TextUnit.Unspecified }
        ?: labelSmall.fontSize
    // Reserve room for one line of the label plus padding, but never less than the icon size
    val reservedHeader = with(LocalDensity.current) {
        (lineHeight.toDp() + 8.dp).coerceAtLeast(16.dp)
    }

    // At font scale 1, a 16.sp line height gives a 24 dp minimum; a 6.sp one gives 14 dp, which is
    // raised to 16 dp.
    Column(modifier = modifier.heightIn(min = reservedHeader)) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            if (firstType != null) {
                Icon(
                    painter = painterResource(firstType.iconId()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = firstType.color(customColors)
                )
            } else {
                // This empty box matches the icon size so SpaceBetween still keeps the day number
                // in the middle.
                Column(modifier = Modifier.size(16.dp)) {}
            }

            // Clip comes before background so the pink fill is round; the padding added afterwards
            // sits inside the circle and widens it around the number.
            val todayModifier =
                if (monthDay.isToday) Modifier.clip(CircleShape).background(pink) else Modifier
            // Today's number is always white on pink; other days are white in dark mode and grey
            // otherwise.
            val color =
                if (pribedorDarkMode || monthDay.isToday) Color.White else grey
            Text(
                text = monthDay.date.dayOfMonth.toString(),
                style = pribedorTypography.labelSmall
                    .copy(
                        fontSize = 8.sp,
                        lineHeight = 8.sp,
                        fontWeight = if (monthDay.isToday) FontWeight.Bold else FontWeight.Normal
                    ),
                modifier = todayModifier.padding(horizontal = 6.dp, vertical = 4.dp),
                color = color
            )

            if (secondType != null) {
                Icon(
                    painter = painterResource(secondType.iconId()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = secondType.color(customColors)
                )
            } else {
                // Mirrors the left placeholder so both sides keep equal width.
                Column(modifier = Modifier.size(16.dp)) {}
            }
        }
    }
}

/**
 * The preview only wraps an empty theme, so it renders no header.
 */
@Composable
private fun PreviewMonthDayEntry() {
    PribedorTheme {
    }
}
