package app.pribedor.v2.presentation.widget.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceTheme
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.data.model.widget.WidgetScheduleItem
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import java.time.OffsetDateTime
import java.util.UUID

@Composable
fun PribedorScheduleWidgetPreview(
    items: List<WidgetScheduleItem>,
) {
    GlanceTheme {
        // A fresh widget instance is created only to reach its content composable, rendered inside
        // GlanceTheme with the default custom colors.
        PribedorScheduleWidget().PribedorScheduleWidgetContent(
            data = ScheduleWidgetData(items = items),
            customColors = defaultCustomColors,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PribedorScheduleWidgetPreviewLightMode() {
    OffsetDateTime.now().plusHours(1)
    val sampleItems = listOf(
        WidgetScheduleItem(
            UUID.randomUUID(),
            todoItem = TodoStubs.myTodo.copy(dueDate = OffsetDateTime.now().plusDays(1)),
        ),
        WidgetScheduleItem(
            UUID.randomUUID(),
            calendarEventItem = CalendarEventStubs.soulBar.copy(startTime = OffsetDateTime.now().plusHours(1)),
        ),
    )

    PribedorScheduleWidgetPreview(items = sampleItems)
}

@Preview(showBackground = true)
@Composable
fun PribedorScheduleWidgetPreviewNoDataLightMode() {
    // An empty list renders the no-data state.
    PribedorScheduleWidgetPreview(items = emptyList())
}
