package app.pribedor.v2.presentation.schedule

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.item.GenericItem
import app.pribedor.v2.data.model.item.allDay
import app.pribedor.v2.data.model.item.duration
import app.pribedor.v2.data.model.item.startTime
import app.pribedor.v2.presentation.calendar.component.CalendarEventFixedEntry
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.DurationFormat
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.formatTime
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.schedule.component.NowIndicator
import app.pribedor.v2.presentation.todos.component.TodoEntry

import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate

/**
 * The date defaults to LocalDate.now(), evaluated each time the function is called without an
 * explicit date.
 */
@Composable
fun ScheduleDayView(
    modifier: Modifier = Modifier,
    date: LocalDate = LocalDate.now(),
    navigator: DestinationsNavigator,
    viewModel: ScheduleDayViewModel = hiltViewModel()
) {
    // Keyed on the view model only, so both events are sent again only when the view model
    // instance changes, not on recomposition or when the date alone changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(ScheduleDayEvent.SubscribeToScheduleDayChanges(date))
        // The effect's own coroutine scope is passed as the event's argument.
        viewModel.onTriggerEvent(ScheduleDayEvent.SubscribeToCustomColorChanges(this))
    }
    val state by viewModel.uiState.collectAsState()
    // Any state that is not BaseViewState.Data yields null here, so the loading and default-color
    // fallbacks below take over.
    val viewState = (state as? BaseViewState.Data<ScheduleDayViewState>)?.value
    // Null entries are shown as loading placeholders until data arrives
    val scheduleItems = viewState?.scheduleItems ?: listOf(null, null, null, null)
    val colors = viewState?.customColors ?: defaultCustomColors

    ScheduleDayContent(
        date = date,
        colors = colors,
        navigator = navigator,
        list = scheduleItems,
        modifier = modifier
    )

}

/**
 * Draws every entry of list, in order, as one Row spaced by the extra-small padding; a null entry
 * stands for an item still loading.
 */
@Composable
internal fun ScheduleDayContent(
    date: LocalDate,
    colors: CustomColors,
    navigator: DestinationsNavigator,
    list: List<GenericItem?>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
    ) {
        // Rows are emitted by position with no keys.
        for (item in list) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
                verticalAlignment = Alignment.Top,
            ) {
                // For a null item, item?.allDay is null, which is not true, so the time column is
                // drawn with its placeholder on; all-day items and the time indicator get no time
                // column.
                if (item?.allDay != true && item !is GenericItem.TimeIndicator) {
                    Column(
                        modifier = Modifier
                            .width(PribedorSizes.genericItemTimeWidth)
                            .placeholder(item == null, RoundedCornerShape(8.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A null item leaves this column empty, so only the placeholder shape is
                        // visible.
                        item?.let {
                            Text(
                                text = it.startTime.formatTime(LocalContext.current),
                                style = pribedorTypography.bodyMedium,
                                color = if (pribedorDarkMode) Color.White else Color.Black,
                            )
                            // The duration line appears only when duration is non-null, formatted
                            // with the minute unit.
                            it.duration?.let { duration ->
                                Text(
                                    text = duration.format(DurationFormat.Unit.MINUTE),
                                    style = pribedorTypography.bodySmall,
                                    color = grey,
                                )
                            }
                        }
                    }
                }
                // Null shares the Event branch, so loading rows take the same shape as event rows.
                when (item) {
                    is GenericItem.Event, null -> {
                        // This cast cannot fail, because this branch is reached only for an Event
                        // or for null.
                        val eventItem = item as GenericItem.Event?
                        val event = eventItem?.event
                        // Read here in composable scope and captured, so the clickable below uses
                        // the current indication.
                        val indication = LocalIndication.current
                        // A null event gives the 4 dp bottom padding, and showTime falls back to
                        // true because eventItem?.allDay is null.
                        CalendarEventFixedEntry(
                            event = event,
                            customColors = colors,
                            modifier = Modifier
                                .padding(bottom = if (event == null) 4.dp else 0.dp)
                                .composed {
                                    // Ignores repeated taps fired in quick succession
                                    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                                    // Inside composed, each use of this modifier gets its own
                                    // remembered cutter and interaction source.
                                    then(
                                        Modifier.clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = indication,
                                            enabled = true,
                                            onClickLabel = null,
                                            role = null,
                                        ) {
                                            // Rapid repeated taps are filtered by the cutter; on a
                                            // placeholder row the block still runs but navigates
                                            // nowhere, since event is null.
                                            multipleEventsCutter.processEvent {
                                                event?.let {
                                                    navigator.navigate(
                                                        CalendarEventDetailRootDestination(
                                                            it.calendarEventId
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    )
                                },
                            shape = pribedorShapes.medium,
                            showTime = !(eventItem?.allDay ?: false),
                            eventCategory = eventItem?.eventCategory,
                        )
                    }

                    is GenericItem.Todo -> {
                        TodoEntry(
                            todo = item.todo,
                            customColors = colors,
                            navigator = navigator
                        )
                    }

                    is GenericItem.TimeIndicator -> {
                        // The current-time marker fills the row by itself, because the time column
                        // was skipped above.
                        NowIndicator()
                    }
                }
            }
        }
    }
}

@Composable
fun ScheduleDayViewPreview() = PribedorTheme {

}
