package app.pribedor.v2.presentation.widget.day

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceTheme
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarDayStubs
import java.time.LocalDate

/**
 * Shared body for both previews: one day dated today, holding only the user's own stub event group
 * and no one else's, so the shown date changes with the day it is viewed.
 */
@Composable
fun PribedorDayWidgetPreview() {
    GlanceTheme {
        PribedorDayWidget().PribedorDayWidgetContent(
            calendarDay = CalendarDay(
                date = LocalDate.now(),
                myEvents = listOf(CalendarDayStubs.myEventDayGroup),
                others = emptyList()
            ),
            customColors = getDefaultCustomColors()
        )
    }
}

@Preview(locale = "en")
@Composable
fun PribedorDayWidgetPreviewLightMode() {
    PribedorDayWidgetPreview()
}

/**
 * Same content, rendered under night mode.
 */
@Preview(locale = "en", uiMode = UI_MODE_NIGHT_YES)
@Composable
fun PribedorDayWidgetPreviewNoDataLightMode() {
    PribedorDayWidgetPreview()
}
