package app.pribedor.v2.presentation.schedule

import androidx.compose.runtime.Composable
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.item.GenericItem
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.LocalDateTime

// Preview content: today's schedule with two stub events and a time indicator
val scheduleDayContentPreview: @Composable () -> Unit = {
    val date = LocalDate.now()
    val navigator = EmptyDestinationsNavigator
    ScheduleDayContent(
        date = date,
        colors = defaultCustomColors,
        navigator = navigator,
        list = listOf(
            GenericItem.Event(
                event = CalendarEventStubs.soulBar,
                eventCategory = null
            ),
            GenericItem.Event(
                event = CalendarEventStubs.myMultiDayEvent,
                eventCategory = null
            ),
            GenericItem.TimeIndicator(
                time = LocalDateTime.now()
            )
        )
    )
}
