/*
 * Shows today's short weekday name above the day of the month as a left-aligned pair of texts, in
 * black by day and white at night.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Composable
fun DateDisplay() {
    // The time is read only when this composes, so the shown date changes only when the widget is
    // composed again.
    val now = LocalDateTime.now()
    // ofPattern uses the default locale, so EEE gives the short weekday name in that language,
    // such as Tue in English.
    val dayName = now.format(DateTimeFormatter.ofPattern("EEE"))
    val dayNumber = now.dayOfMonth.toString()

    Column(horizontalAlignment = Alignment.Start) {
        Text(
            text = dayName,
            style = TextStyle(
                color = ColorProvider(day = Color.Black, night = Color.White),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        )
        Text(
            text = dayNumber,
            style = TextStyle(
                color = ColorProvider(day = Color.Black, night = Color.White),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
}
