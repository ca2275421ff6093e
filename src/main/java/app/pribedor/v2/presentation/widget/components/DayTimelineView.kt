package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.action
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.calendar.CalendarDayItemType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.DurationFormat
import app.pribedor.v2.presentation.ext.drawOrder
import app.pribedor.v2.presentation.ext.duration
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.formatStartTimeShortLocal
import app.pribedor.v2.presentation.ext.startTimeToLocalTime
import app.pribedor.v2.presentation.ext.endTimeToLocalTime
import app.pribedor.v2.presentation.todos.component.TodoEntrySize
import app.pribedor.v2.presentation.widget.actions.TodoCheckboxToggleAction
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Every vertical offset here is a multiple of calendarDayHourHeight, so the labels, the items and
 * the now marker line up on the same scale. dividerTopPadding goes only to the item layer, and the
 * marker adds PribedorSizes.extraSmallPadding instead.
 */
@Composable
fun DayTimelineView(
    dayGroups: List<CalendarDayGroup>,
    customColors: CustomColors = defaultCustomColors,
    calendarDayHourHeight: Dp,
    timelineLabelWidth: Dp,
    dividerTopPadding: Dp,
    dayTimelineContentWidth: Dp,
    userTimezone: TimezoneLocationData?,
    partnerTimezone: TimezoneLocationData?,
    showPartnerTimelineLabels: Boolean,
) {
    // The full day height scales the items' fractional yPosition and height values in
    // DayGroupsView.
    val dayHeight = calendarDayHourHeight * 24f

    val time = LocalTime.now()
    // Converts the clock time to fractional hours. For example, 14:30 becomes 14 + 30/60 = 14.5.
    val startTimeInterval = time.hour + (time.minute / 60f)
    // With a 60dp hour height at 14:30, this gives 14.5 × 60 = 870dp plus extraSmallPadding,
    // measured from the top of the day.
    val nowDividerTopPadding = (startTimeInterval * calendarDayHourHeight) + PribedorSizes.extraSmallPadding

    // Continuing that example, the result is -(870 + padding - 60) = -(810 + padding). Scrolling
    // the content up by this amount leaves one hour height visible above the marker.
    val contentTopPadding = (nowDividerTopPadding - calendarDayHourHeight) * -1f

    LazyColumn(
        modifier = GlanceModifier
            .fillMaxSize()
            // Negative top padding shifts the timeline so it starts one hour before the current time
            .padding(top = contentTopPadding)
    ) {
        // The whole day is one list item, so the labels, items and marker scroll together. Inside
        // the Box they are layered in the order they are declared.
        item {
            Box {
                DayTimelineLabels(
                    userTimezone = userTimezone,
                    partnersTimezone = partnerTimezone,
                    calendarHourHeight = calendarDayHourHeight,
                    timelineLabelWidth = timelineLabelWidth,
                    dayTimelineContentWidth = dayTimelineContentWidth,
                    showPartnerTimelineLabels = showPartnerTimelineLabels
                )

                // The start padding shifts the items past the label column, so that an xPosition
                // of 0 begins at the content edge.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(start = timelineLabelWidth)
                ) {
                    DayGroupsView(
                        dayGroups = dayGroups,
                        customColors = customColors,
                        totalDayHeight = dayHeight,
                        dayTimelineWidth = dayTimelineContentWidth,
                        dividerTopPadding = dividerTopPadding
                    )
                }

                // This layer comes after the items, so the marker is drawn over any item that
                // spans the current time.
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(start = timelineLabelWidth)
                ) {
                    // Marker for the current time
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .padding(top = nowDividerTopPadding)
                    ) {
                       // The color is red in both day and night themes.
                       TimeDivider(
                            color = ColorProvider(
                                day = Color.Red,
                                night = Color.Red
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each item is drawn as a full-size Box whose top and start padding act as absolute coordinates.
 * Because sortedBy is stable, items with equal draw order keep their flattened order, and items
 * drawn later cover earlier ones.
 */
@Composable
private fun DayGroupsView(
    dayGroups: List<CalendarDayGroup>,
    customColors: CustomColors,
    totalDayHeight: Dp,
    dayTimelineWidth: Dp,
    dividerTopPadding: Dp
) {
    // The widget context resolves the string resources used for subtitles and labels.
    val context = LocalContext.current
    // The list flattens groups into sections, columns and then items. Placeholders are dropped, so
    // they take no space and receive no click.
    val items = dayGroups
        .flatMap { it.sections }
        .flatMap { it.columns }
        .flatMap { it.items}
        .filter { !it.isPlaceholder }
        .sortedBy { it.dayItemType.drawOrder() }

    // This formatter produces 12-hour times with a marker, such as 02:30 PM, for the work-shift
    // subtitle.
    val formatter = DateTimeFormatter.ofPattern("hh:mm a")

    // The top padding is yPosition × day height + dividerTopPadding. For example, 0.5 × 1440 + 8 =
    // 728dp. The start padding is xPosition × content width, so 0.5 × 200 = 100dp.
    items.forEach { item ->
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(
                    top = Dp((item.yPosition * totalDayHeight.value + dividerTopPadding.value).toFloat()),
                    start = Dp((item.xPosition * dayTimelineWidth.value).toFloat()),
                )
        ) {
            // Width and height are fractions of the content width and the day height. The 0.5dp
            // padding leaves a thin gap between neighbouring items.
            Box(
                modifier = GlanceModifier
                    .width(Dp((item.width * dayTimelineWidth.value).toFloat()))
                    .height(Dp((item.height * totalDayHeight.value).toFloat()))
                    .padding(0.5.dp)
            ) {
                // Only these three item types are given content. A type that does not match leaves
                // its positioned Box empty.
                when (val dayItemType = item.dayItemType) {
                    is CalendarDayItemType.Event -> {
                        // All-day events show a fixed label. Other events combine their local
                        // short start time with their duration formatted in minutes.
                        val text = if (dayItemType.event.allDay) {
                            context.getString(R.string.all_day)
                        } else {
                            context.getString(
                                R.string.start_time_bullet_duration,
                                dayItemType.event.formatStartTimeShortLocal(context),
                                dayItemType.event.duration().format(DurationFormat.Unit.MINUTE)
                            )
                        }
                        // A tap opens MainActivity with action "open_event" and the event id as a
                        // string, both passed as action parameters.
                        EventEntry(
                            event = dayItemType.event,
                            showSubtitle = true,
                            subtitle = text,
                            customColors = customColors,
                            modifier = GlanceModifier.fillMaxSize(),
                            contentVerticalAlignment = Alignment.Top,
                            onClick = actionStartActivity<MainActivity>(
                                actionParametersOf(
                                    ActionParameters.Key<String>("action") to "open_event",
                                    ActionParameters.Key<String>("id") to dayItemType.event.calendarEventId.toString()
                                )
                            )
                        )
                    }

                    is CalendarDayItemType.Todo -> {
                        TodoEntry(
                            todo = dayItemType.todo,
                            listType = UserTodoListType.GENERIC,
                            showAssigneeStrip = true,
                            showSubtitle = false,
                            customColors = customColors,
                            size = TodoEntrySize.Small,
                            height = Dp((item.height * totalDayHeight.value).toFloat()),
                            onClick = actionStartActivity<MainActivity>(
                                actionParametersOf(
                                    ActionParameters.Key<String>("action") to "open_todo",
                                    ActionParameters.Key<String>("id") to dayItemType.todo.todoId.toString()
                                )
                            ),
                            onChecked = actionRunCallback<TodoCheckboxToggleAction>(
                                actionParametersOf(
                                    TodoCheckboxToggleAction.TODO_ID_KEY to dayItemType.todo.todoId.toString(),
                                    TodoCheckboxToggleAction.IS_COMPLETED_KEY to !dayItemType.todo.completed
                                )
                            )
                        )
                    }

                    is CalendarDayItemType.WorkShift -> {
                        // Shifts that belong to the user take the "me" color, and all other shifts
                        // take the partner color.
                        val baseColor = if (dayItemType.workShift.isMyWorkShift)
                            customColors.me else customColors.partner

                        // The background is a 10% tint of the owner's color. Content color is
                        // transparent, and the owner's color appears through the strip and text.
                        val containerColor = baseColor.copy(alpha = 0.1f)
                        val overlayColor = Color.Transparent

                        // The start and end times are converted to local times before being
                        // formatted with the 12-hour pattern.
                        val startTime = dayItemType.workShift.workShift.startTimeToLocalTime()
                        val endTime = dayItemType.workShift.workShift.endTimeToLocalTime()

                        // The subtitle fills the two-argument dash string with the start and end
                        // times. The strip and the text both use the owner's color.
                        BaseEntry(
                            contentVerticalAlignment = Alignment.Top,
                            text = context.getString(R.string.at_work),
                            subtitle = context.getString(
                                R.string._dash_,
                                startTime.format(formatter),
                                endTime.format(formatter)
                            ),
                            stripColor = baseColor,
                            showStrip = true,
                            height = Dp((totalDayHeight.value * item.height).toFloat()),
                            containerBackgroundColor = ColorProvider(
                                day = containerColor,
                                night = containerColor
                            ),
                            backgroundColor = ColorProvider(
                                day = overlayColor,
                                night = overlayColor
                            ),
                            textColor = ColorProvider(
                                day = baseColor,
                                night = baseColor
                            ),
                            modifier = GlanceModifier.fillMaxSize(),
                            onClick = action { }
                        )
                    }
                }
            }
        }
    }
}
