package app.pribedor.v2.presentation.widget.schedule

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.data.model.widget.WidgetScheduleItem
import app.pribedor.v2.data.model.widget.WidgetScheduleItemType
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.widget.WidgetConstants
import app.pribedor.v2.presentation.widget.WidgetDependencyProvider
import app.pribedor.v2.presentation.widget.actions.TodoCheckboxToggleAction
import app.pribedor.v2.presentation.widget.components.CircleButton
import app.pribedor.v2.presentation.widget.components.PribedorWidget
import app.pribedor.v2.presentation.widget.components.EventEntry
import app.pribedor.v2.presentation.widget.components.TodoEntry
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber
import androidx.compose.ui.tooling.preview.Preview
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import java.util.UUID

open class PribedorScheduleWidget : GlanceAppWidget() {
    /**
     * Responsive mode makes Glance compose the content once for each listed size, so
     * LocalSize.current inside the content is one of these four sizes and the 250dp width check
     * below can give different layouts for different host sizes.
     */
    override val sizeMode =
        SizeMode.Responsive(
            setOf(
                WidgetConstants.SMALL_SQUARE,
                WidgetConstants.HORIZONTAL_RECTANGLE,
                WidgetConstants.VERTICAL_RECTANGLE,
                WidgetConstants.BIG_SQUARE,
            ),
        )

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // provideContent keeps the composition alive for this widget instance, so the DAO reads
        // inside it run again on every recomposition, not only once per provideGlance call.
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    override suspend fun providePreview(
        context: Context,
        widgetCategory: Int,
    ) {
        super.providePreview(context, widgetCategory)
        // Reuses the same composition as the live widget, so the picker preview shows whatever
        // data the DAOs currently hold.
        provideContent {
            GlanceTheme {
                WidgetContentWithFreshData(context)
            }
        }
    }

    @Composable
    private fun WidgetContentWithFreshData(context: Context) {
        // remember keeps the DAO instances across recompositions, while the item and color reads
        // below are deliberately not remembered so each recomposition picks up the latest stored
        // state.
        val widgetStateDao = remember { WidgetDependencyProvider.provideWidgetStateDao(context) }
        val customColorsDao = remember { WidgetDependencyProvider.provideCustomColorsStateDao(context) }
        val currentTime = System.currentTimeMillis()
        Timber.d("WidgetContentWithFreshData recomposing at $currentTime")
        // Read synchronously inside composition; the result is passed straight on and is not
        // cached in this method.
        val widgetScheduleItems = widgetStateDao.getWidgetScheduleItems()
        val customColors = customColorsDao.getColors()
        Timber.d("Fresh data loaded: ${widgetScheduleItems.items.size} items at $currentTime")

        // Log todo completion states for debugging
        widgetScheduleItems.items.forEach { item ->
            if (item.todo != null) {
                Timber.d("Todo: ${item.todo?.name}, completed: ${item.todo?.completed}")
            }
        }

        // Receives already-loaded data, which lets the preview functions at the bottom call it
        // with stub items instead of the DAOs.
        PribedorScheduleWidgetContent(widgetScheduleItems, customColors)
    }

    @Composable
    fun PribedorScheduleWidgetContent(
        items: ScheduleWidgetData,
        customColors: CustomColors,
    ) {
        val context = LocalContext.current
        PribedorWidget(
            buttons = {
                CircleButton(
                    iconRes = R.drawable.ic_tab_calendar,
                    iconColor = ColorProvider(Color.White, Color.White),
                    color = ColorProvider(pink, pink),
                    label = context.getString(R.string.new_event),
                    onClick = actionStartActivity<MainActivity>(actionParametersOf(ActionParameters.Key<String>("action") to "new_event")),
                )
                Spacer(modifier = GlanceModifier.width(PribedorSizes.smallPadding))
                CircleButton(
                    iconRes = R.drawable.ic_tab_todos,
                    iconColor = ColorProvider(Color.White, Color.White),
                    color = ColorProvider(pink, pink),
                    label = context.getString(R.string.new_todo),
                    onClick = actionStartActivity<MainActivity>(actionParametersOf(ActionParameters.Key<String>("action") to "new_todo")),
                )
            },
            content = {
                ScrollableScheduleItemList(data = items, colors = customColors)
            },
        )
    }

    @Composable
    private fun ScrollableScheduleItemList(
        data: ScheduleWidgetData,
        colors: CustomColors,
    ) {
        val context = LocalContext.current
        val size = LocalSize.current
        // At 250dp or more each day gets a left column with its label and item times. Narrower
        // widgets put the day label above the items and let each entry show its own subtitle.
        val showDayLegend = size.width >= 250.dp

        // Sort all items by time
        val sortedItems = data.items.sortedBy { it.time() }

        // Group sorted items by day
        val groupedItems = groupItemsByDay(sortedItems)

        // Flatten all items for empty check
        val allItems = groupedItems.flatMap { it.second }

        // groupBy never makes an empty group, so this is only true when data.items itself is
        // empty.
        if (allItems.isEmpty()) {
            Text(
                text = context.getString(R.string.no_upcoming_events),
                style =
                    TextStyle(
                        color = ColorProvider(day = grey, night = grey),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                modifier = GlanceModifier.padding(vertical = PribedorSizes.extraSmallPadding),
            )
            return
        }

        LazyColumn(modifier = GlanceModifier.fillMaxWidth()) {
            // Each day is a single LazyColumn item holding a Row, so the legend column and the
            // entries column for one day scroll together as one unit.
            groupedItems.forEach { (dayLabel, items) ->
                // At most 9 items are shown per day
                val dayItems = items.take(9)
                item {
                    Row(modifier = GlanceModifier.fillMaxWidth()) {
                        // Day legend column (only when width >= 250dp)
                        if (showDayLegend) {
                            Column(
                                modifier =
                                    GlanceModifier
                                        .width(PribedorSizes.genericItemTimeWidth + PribedorSizes.padding),
                            ) {
                                DayLegendSection(dayLabel, dayItems)
                            }
                            Spacer(modifier = GlanceModifier.width(PribedorSizes.smallPadding))
                        }

                        // Events column with header text and event items
                        Column(
                            modifier = GlanceModifier.fillMaxWidth(),
                        ) {
                            // In wide mode the label sits in the legend column, so this spacer
                            // reserves vertical space on the entries side. 20.sp.value.dp uses the
                            // sp number directly as dp, so the height ignores the user's font
                            // scale.
                            if (showDayLegend) {
                                // Transparent spacer to create invisible space
                                Spacer(
                                    modifier =
                                        GlanceModifier
                                            .height(20.sp.value.dp + PribedorSizes.extraSmallPadding * 2),
                                )
                            } else {
                                // Show day label text when width < 250dp
                                Text(
                                    text = dayLabel,
                                    style =
                                        TextStyle(
                                            color = ColorProvider(day = Color.Black, night = Color.White),
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Bold,
                                        ),
                                    modifier = GlanceModifier.padding(vertical = PribedorSizes.smallPadding),
                                )
                            }

                            DayItemsSection(dayItems, colors, showDayLegend)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun DayLegendSection(
        dayLabel: String,
        items: List<WidgetScheduleItem>,
    ) {
        // Day header of the legend column, drawn before the per-item time labels.
        Text(
            text = dayLabel,
            style =
                TextStyle(
                    color = ColorProvider(day = Color.Black, night = Color.White),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
            modifier =
                GlanceModifier.padding(
                    horizontal = PribedorSizes.extraSmallPadding,
                    vertical = PribedorSizes.smallerPadding,
                ),
        )

        items.forEach { item ->
            val timeText = formatScheduleItemTime(item)
            // Every time label has a fixed 48dp height regardless of whether its text has one or
            // two lines, so the labels stack at a steady pitch beside the entries.
            Text(
                text = timeText,
                style =
                    TextStyle(
                        color = ColorProvider(day = Color.Black, night = Color.White),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                modifier =
                    GlanceModifier
                        .height(48.dp)
                        .padding(
                            horizontal = PribedorSizes.extraSmallPadding,
                            vertical = PribedorSizes.extraSmallPadding,
                        ),
            )
        }
    }

    @Composable
    private fun DayItemsSection(
        items: List<WidgetScheduleItem>,
        colors: CustomColors,
        showDayLegend: Boolean,
    ) {
        // Callers here always pass a non-empty group, so only the else branch is reached from
        // ScrollableScheduleItemList.
        if (items.isEmpty()) {
            // Empty spacer when no items for this day
            Spacer(
                modifier =
                    GlanceModifier
                        .height(14.sp.value.dp + PribedorSizes.extraSmallPadding),
            )
        } else {
            items.forEach { item ->
                Box(
                    modifier =
                        GlanceModifier
                            .fillMaxWidth()
                            .padding(vertical = PribedorSizes.extraSmallPadding),
                ) {
                    ItemBox(item, colors, showDayLegend)
                }
            }
        }
    }

    @Composable
    private fun ItemBox(
        item: WidgetScheduleItem,
        colors: CustomColors,
        showDayLegend: Boolean,
    ) {
        when (item.type()) {
            WidgetScheduleItemType.EVENT -> {
                item.event?.let { event ->
                    EventEntry(
                        customColors = colors,
                        event = event,
                        showSubtitle = !showDayLegend,
                        onClick =
                            actionStartActivity<MainActivity>(
                                actionParametersOf(
                                    ActionParameters.Key<String>("action") to "open_event",
                                    ActionParameters.Key<String>("id") to item.id.toString(),
                                ),
                            ),
                    )
                }
            }
            WidgetScheduleItemType.TODO -> {
                item.todo?.let { todo ->
                    val clickAction =
                        actionStartActivity<MainActivity>(
                            actionParametersOf(
                                ActionParameters.Key<String>("action") to "open_todo",
                                ActionParameters.Key<String>("id") to item.id.toString(),
                            ),
                        )

                    // Use TodoEntry with checkbox toggle action
                    TodoEntry(
                        todo = todo,
                        listType = UserTodoListType.GENERIC,
                        showAssigneeStrip = true,
                        showSubtitle = !showDayLegend,
                        customColors = colors,
                        onClick = clickAction,
                        onChecked =
                            actionRunCallback<TodoCheckboxToggleAction>(
                                actionParametersOf(
                                    TodoCheckboxToggleAction.TODO_ID_KEY to todo.todoId.toString(),
                                    TodoCheckboxToggleAction.IS_COMPLETED_KEY to !todo.completed,
                                ),
                            ),
                    )
                }
            }
        }
    }

    @Composable
    private fun groupItemsByDay(list: List<WidgetScheduleItem>): List<Pair<String, List<WidgetScheduleItem>>> {
        val context = LocalContext.current
        // Today comes from the device clock and offset, but each item's date comes from its own
        // OffsetDateTime offset, so an item close to midnight can land on a different day than the
        // device clock would give.
        val today = OffsetDateTime.now().toLocalDate()
        val tomorrow = today.plusDays(1)

        return list
            .groupBy { item ->
                item.time().toLocalDate()
            }.toSortedMap()
            .map { (date, dayItems) ->
                val dayLabel =
                    when {
                        date == today -> context.getString(R.string.today)
                        date == tomorrow -> context.getString(R.string.tomorrow)
                        else -> date.format(DateTimeFormatter.ofPattern("EEE, MMM d"))
                    }
                dayLabel to dayItems
            }
    }

    @Composable
    private fun formatScheduleItemTime(item: WidgetScheduleItem): String {
        val context = LocalContext.current
        // Produces a 12-hour time with an AM/PM marker. uppercase() below normalizes the marker's
        // case.
        val timeFormatter = DateTimeFormatter.ofPattern("h:mm a")
        val timeText = item.time().format(timeFormatter)

        return when (item.type()) {
            WidgetScheduleItemType.EVENT -> {
                // Both ends come from item.event, while the displayed clock time comes from
                // item.time().
                val totalDuration = Duration.between(item.event?.startTime, item.event?.endTime)
                val hours = totalDuration.toHours()
                // Leftover minutes after whole hours are removed. For example, a 90-minute event
                // gives hours=1 and minutes=30, shown as "1h 30m". A 120-minute event shows "2h",
                // and a 45-minute event shows "45m".
                val minutes = totalDuration.toMinutes() % 60
                val durationText =
                    when {
                        // The all-day test comes first, so all-day events show the all-day string
                        // whatever their computed span.
                        item.event?.allDay == true -> context.getString(R.string.all_day)
                        hours > 0 && minutes > 0 -> "${hours}h ${minutes}m"
                        hours > 0 -> "${hours}h"
                        minutes > 0 -> "${minutes}m"
                        else -> "1m" // Minimum for very short events
                    }
                "${timeText.uppercase()}\n$durationText"
            }
            WidgetScheduleItemType.TODO -> {
                timeText.uppercase()
            }
        }
    }
}

@Composable
fun PribedorScheduleWidgetPreview(
    items: List<WidgetScheduleItem>,
) {
    GlanceTheme {
        // A throwaway widget instance is built only to reach the member composable, with the
        // default color set in place of stored custom colors.
        PribedorScheduleWidget().PribedorScheduleWidgetContent(
            items = ScheduleWidgetData(items = items),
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
            todo = TodoStubs.myTodo.copy(dueAt = OffsetDateTime.now().plusDays(1)),
        ),
        WidgetScheduleItem(
            UUID.randomUUID(),
            event = CalendarEventStubs.soulBar.copy(startTime = OffsetDateTime.now().plusHours(1)),
        ),
    )

    PribedorScheduleWidgetPreview(items = sampleItems)
}

@Preview(showBackground = true)
@Composable
fun PribedorScheduleWidgetPreviewNoDataLightMode() {
    // An empty list takes the early-return path and shows only the no-upcoming-events text below
    // the buttons.
    PribedorScheduleWidgetPreview(items = emptyList())
}
