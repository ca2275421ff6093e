/*
 * Renders one date-planner slot as a tappable tile. A slot holding a calendar event shows that
 * event's schedule entry. Any other slot shows a dotted tile with its type icon, its date or date
 * range and an add icon. A null slot shows that tile as a placeholder. In both branches taps go
 * through a remembered MultipleEventsCutter before reaching onSlotClick, which picks the
 * navigation target from the slot.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.calendar.component.CalendarEventScheduleEntry
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.DottedBorderTile
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.iconId
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.withMonthName

import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate

@Composable
fun DateSlotEntry(
    slot: DateSlot?,
    category: UserCategory?,
    navigator: DestinationsNavigator,
    colors: CustomColors,
    modifier: Modifier = Modifier
) {
    // Every slot gets at least 64 dp of height and the full width, and TopStart alignment places
    // the child at the top-left corner.
    Box(modifier = modifier
        .heightIn(min = 64.dp)
        .fillMaxWidth(),
        contentAlignment = Alignment.TopStart) {
        // The safe call makes this branch cover only a non-null slot with an event. A null slot
        // and a slot without an event both fall to the placeholder branch.
        if (slot?.calendarEvent != null) {
            // The indication is read here in composable scope and captured by the clickable below.
            val indication = LocalIndication.current
            CalendarEventScheduleEntry(
                event = slot.calendarEvent,
                eventCategory = category,
                customColors = colors,
                modifier = Modifier
                    .shadow()
                    .fillMaxSize()
                    .composed {
                        // Clicks are routed through a remembered MultipleEventsCutter
                        val cutter = remember { MultipleEventsCutter.get() }
                        // then appends the clickable after shadow and fillMaxSize, so the whole
                        // filled area reacts to taps.
                        then(
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = indication,
                                enabled = true,
                                onClickLabel = null,
                                role = null
                            ) {
                                // Each tap is handed to the cutter, and onSlotClick runs only from
                                // inside its processEvent block.
                                cutter.processEvent { onSlotClick(slot, navigator) }
                            }
                        )
                    }
            )
        } else {
            // This branch also handles a null slot, and tapping it reaches onSlotClick, which then
            // does nothing.
            val indication = LocalIndication.current
            // The click handler is attached to the caller's modifier
            EmptyDateSlot(slot, modifier = modifier.composed {
                // remember keeps the same cutter and interaction source across recompositions of
                // this modifier, so their state is not reset on each frame.
                val cutter = remember { MultipleEventsCutter.get() }
                then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        role = null
                    ) {
                        cutter.processEvent {
                            onSlotClick(slot, navigator)
                        }
                    }
                )
            }, colors)
        }
    }
}

/**
 * A null slot does nothing. A slot with an event opens that event. Otherwise a new event is
 * prefilled to cover the slot, e.g. startTime 18:00 with durationMins 90 gives 18:00–19:30, not
 * all-day.
 */
private fun onSlotClick(slot: DateSlot?, navigator: DestinationsNavigator) {
    if (slot != null) {
        if (slot.calendarEvent != null) {
            // An existing event is opened by its id alone; the slot's own times are not passed on.
            navigator.navigate(CalendarEventDetailRootDestination(slot.calendarEvent.calendarEventId))
        } else {
            // The first argument is null and the prefilled event goes in newEvent. A durationMins
            // of 0 would give an end time equal to startTime.
            navigator.navigate(MutateCalendarEventRootDestination(null, newEvent = CalendarEventHelpers
                .emptyEvent()
                .copy(
                    startTime = slot.startTime,
                    endTime = slot.startTime.plusMinutes(slot.durationMins.toLong()),
                    allDay = false
                )
            ))
        }
    }
}

/**
 * The modifier carrying the click handler is applied to the inner Row, while the dotted border
 * gets its own fillMaxSize modifier.
 */
@Composable
private fun EmptyDateSlot(slot: DateSlot?, modifier: Modifier, colors: CustomColors) {
        DottedBorderTile(
            modifier = Modifier.fillMaxSize()
        ) {
            // Clipping comes before padding, so the large shape uses the full tile size. The
            // placeholder comes after padding, so it covers only the padded content area when the
            // slot is null.
            Row(
                modifier = modifier
                    .fillMaxSize()
                    .clip(pribedorShapes.large)
                    .padding(top = PribedorSizes.smallPadding)
                    .placeholder(slot == null, RoundedCornerShape(8.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // With a null slot the Row stays empty, and only the placeholder is drawn.
                if (slot != null) {
                    // Both the icon and its tint come from the slot type through extension
                    // functions, and the content description is empty.
                    Icon(
                        painter = painterResource(id = slot.type.iconId()),
                        contentDescription = "",
                        modifier = Modifier.size(PribedorSizes.iconSize),
                        tint = slot.type.color(colors)
                    )
                    // As the only weighted child, the text takes all width left after the two
                    // fixed-size icons, which pushes the add icon to the end of the row.
                    DateRangeText(slot.startDate, slot.endDate, modifier = Modifier
                        .padding(start = PribedorSizes.extraSmallPadding)
                        .weight(0.8f))
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "",
                        modifier = Modifier.size(PribedorSizes.iconSize),
                        tint = grey
                    )
                }
            }
        }
}

@Composable
private fun DateRangeText(date: LocalDate, date2: LocalDate?, modifier: Modifier) {
    // A missing end date shows just the start date. Otherwise both dates are formatted with month
    // names and passed as the two arguments of the _dash_ string resource.
    if (date2 == null) {
        Text(date.withMonthName(), color = grey, modifier = modifier)
    } else {
        val start = date.withMonthName()
        val end = date2.withMonthName()
        Text(stringResource(id = R.string._dash_, start, end), color = grey, modifier = modifier)
    }
}

/**
 * The preview renders only the theme, with no slot content inside it.
 */
@Preview
@Composable
private fun PreviewDateSlotEntry() {
    PribedorTheme {
    }
}
