package app.pribedor.v2.presentation.calendar.day.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.calendar.CalendarDayItemType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.calendar.component.CalendarEventEntry
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.drawOrder
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.items
import app.pribedor.v2.presentation.previewstubs.CalendarDayStubs
import app.pribedor.v2.presentation.todos.component.TodoEntry
import app.pribedor.v2.presentation.todos.component.TodoEntrySize
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate

@Composable
fun DayTimelineView(
  onEventClicked: (UserCalendarEvent) -> Unit,
  dayGroups: List<CalendarDayGroup>,
  navigator: DestinationsNavigator,
  width: Dp,
  height: Dp,
  currentDate: LocalDate,
  customColors: CustomColors,
  calendarDayHourHeight: Dp
) {
  // All groups share one Box aligned TopStart, so every item's offset is measured from the same
  // top-left corner and groups overlap instead of stacking one after another.
  Box(Modifier.fillMaxSize(), Alignment.TopStart) {
    dayGroups.forEach { dayGroup ->
      DayGroupView(
        onEventClicked,
        dayGroup,
        navigator,
        width,
        height,
        currentDate,
        customColors,
        calendarDayHourHeight
      )
    }
  }
}

@Composable
private fun DayGroupView(
  onEventClicked: (UserCalendarEvent) -> Unit,
  dayGroup: CalendarDayGroup,
  navigator: DestinationsNavigator,
  width: Dp,
  height: Dp,
  currentDate: LocalDate,
  customColors: CustomColors,
  calendarDayHourHeight: Dp
) {
  dayGroup.items().forEach { item ->
    val padding = Dp(0.5f)
    val dayItemType = item.dayItemType
    // The size and offset are the item's factors multiplied by the full width and height. For
    // example, width 360.dp with item.width 0.5 and xPosition 0.25 gives a 180.dp-wide column
    // starting 90.dp from the left. Padding comes after the size, so it shrinks the content inside
    // the box rather than enlarging the box.
    Column(
      Modifier
        .zIndex(dayItemType.drawOrder().toFloat())
        .width((width.value * item.width).dp)
        .height((height.value * item.height).dp)
        .offset(
          (width.value * item.xPosition).dp,
          (height.value * item.yPosition).dp
        )
        .padding(padding),
      Arrangement.Top,
      Alignment.Start
    ) {
      when (dayItemType) {
        is CalendarDayItemType.Event -> {
          // The indication is read in the composable scope and handed to clickable, so presses
          // show the current theme's feedback.
          val indication = LocalIndication.current
          CalendarEventEntry(
            event = dayItemType.event,
            eventCategory = dayItemType.eventCategory,
            customColors = customColors,
            calendarDayHourHeight = calendarDayHourHeight,
            currentDate = currentDate,
            modifier = Modifier
              .fillMaxWidth()
              .composed {
                // Clicks are passed through MultipleEventsCutter before reaching the callback
                val cutter = remember { MultipleEventsCutter.get() }
                // The cutter and the interaction source are remembered inside composed, so each
                // event entry keeps its own instances across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                then(
                  Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = {
                      cutter.processEvent {
                        // Only the event taken from this item's type is reported, not the
                        // surrounding day item.
                        onEventClicked(dayItemType.event)
                      }
                    }
                  )
                )
              },
          )
        }

        is CalendarDayItemType.WorkShift -> DayWorkShift(dayItemType.workShift, customColors, Modifier)
        is CalendarDayItemType.Todo -> TodoEntry(
          todo = dayItemType.todo,
          customColors = customColors,
          modifier = Modifier,
          showSubtitle = false,
          navigator = navigator,
          size = TodoEntrySize.Small,
          shape = pribedorShapes.small
        )
      }
    }
  }
}

@Composable
private fun PreviewDayTimelineView() {
  val configuration = LocalConfiguration.current
  PribedorTheme {
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
      DayTimelineView(
        onEventClicked = remember { { } },
        width = configuration.screenWidthDp.dp,
        height = configuration.screenHeightDp.dp,
        dayGroups = listOf(
          CalendarDayStubs.myEventDayGroup,
          CalendarDayStubs.partnersEventDayGroup
        ),
        currentDate = LocalDate.now(),
        customColors = defaultCustomColors,
        calendarDayHourHeight = 64.dp,
        navigator = EmptyDestinationsNavigator
      )
    }
  }
}
