/*
 * Shows a horizontally or vertically scrolling strip of day cards that starts a fixed number of
 * days before the state's initial date and runs on without a practical end. The main composable
 * measures its own size and each card's size, then uses them to set card widths and to work out
 * how many cards fit. It also scrolls so the selected date sits near the middle. Two launched
 * effects share the `initialComposition` flag: the first scroll jumps, and later date changes
 * animate only when the selected card is not fully visible. Taps on a card or on the today label
 * are passed to the caller's callback and to the `DatePickerState` methods; scrolling reports the
 * visible range back through `updateVisibleDates`.
 */
package app.pribedor.v2.presentation.calendar.component.timeline

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.toDp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Main timeline composable: it owns the list state and measured sizes, and maps each lazy item
 * index to a date counted from `startDate`.
 */
@Composable
fun DatePickerTimeline(
    modifier: Modifier = Modifier,
    state: DatePickerState = rememberDatePickerState(LocalDate.now()),
    backgroundBrush: Brush,
    selectedBackgroundBrush: Brush,
    eventIndicatorColor: Color = MaterialTheme.colors.primaryVariant,
    eventDates: List<LocalDate>,
    pastDaysCount: Int = 120,
    daysToShow: Int = 7,
    orientation: Orientation = Orientation.Horizontal,
    selectedTextColor: Color = MaterialTheme.colors.onSurface,
    dateTextColor: Color = MaterialTheme.colors.onSurface,
    todayLabel: @Composable BoxScope.() -> Unit = { Text(text = "Today") },
    onDateSelected: (LocalDate) -> Unit,
) {
    // Remembered once, so later changes to `pastDaysCount` or `state.initialDate` do not move the
    // start; with the default 120 and an unchanged date, index 120 is the initial date.
    val startDate by remember { mutableStateOf(state.initialDate.minusDays(pastDaysCount.toLong())) }
    val eventsThisMonth by rememberUpdatedState(eventDates)
    // Width (horizontal) or height (vertical) of the whole surface in pixels, set in `onPlaced`;
    // it starts at 1 until the first placement.
    var composeSize by remember { mutableIntStateOf(1) }
    // Number of items that fit into the timeline
    var itemSize by remember { mutableIntStateOf(0) }
    // Outer size of the column, used to divide the width among `daysToShow` cards; zero until the
    // first measurement.
    var boxSize by remember { mutableStateOf(IntSize.Zero) }
    // Recomputed on each recomposition against the fixed `startDate`, so if `state.initialDate`
    // moves 5 days past a 120-day start, this becomes 125.
    val selectedDateIndex = ChronoUnit.DAYS.between(startDate, state.initialDate).toInt()
    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    // Indices of the items that are fully inside the viewport
    val listSize by remember {
        // Derived from the layout info so it updates as the list scrolls; only the last and first
        // visible items are checked, and each is dropped at most once if it is cut off.
        derivedStateOf {
            listState.layoutInfo.run {
                val list2 = this.visibleItemsInfo.toMutableList()
                // Item end positions are compared against this sum; for example, an item at offset
                // 300 with size 60 ends at 360 and is dropped when the sum is 340.
                val viewportSize = viewportEndOffset + viewportStartOffset
                with(list2) {
                    lastOrNull()?.run {
                        if (offset + size > viewportSize) {
                            // Both branches remove the same element; the version check limits the
                            // `removeLast` call to API levels where the platform list provides it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                list2.removeLast()
                            } else {
                                list2.removeAt(lastIndex)
                            }
                        }
                    }
                }
                with(list2) {
                    firstOrNull()?.run {
                        // A first item that starts before the viewport start is partly scrolled
                        // out, so it does not count as fully visible.
                        if (offset < viewportStartOffset) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                list2.removeFirst()
                            } else {
                                list2.removeAt(0)
                            }
                        }
                    }
                }
                list2.map { it.index }
            }
        }
    }
    // True until the one-time initial scroll finishes; it decides whether a date change jumps or
    // animates.
    var initialComposition by remember {
        mutableStateOf(true)
    }
    // Keyed on the selected date, so it runs on first composition and whenever `state.initialDate`
    // changes.
    LaunchedEffect(key1 = state.initialDate) {
        // Offsets the target by half the cards in view so the selected date lands near the middle;
        // with 7 in view and index 125, it scrolls to 122, floored at 0 near the start.
        val remainder = itemSize / 2
        val scrollToIndex = (selectedDateIndex - remainder).coerceAtLeast(0)
        val selectedDateVisible = listSize.contains(selectedDateIndex)
        if (state.shouldScrollToSelectedDate) {
            if (initialComposition) {
                listState.scrollToItem(index = scrollToIndex)
            } else {
                // If the selected card is already fully on screen, it is left where it is to avoid
                // an extra animation.
                if (!selectedDateVisible) {
                    listState.animateScrollToItem(index = scrollToIndex)
                }
            }
            state.onScrollCompleted()
        }
    }

    // Runs once while this composable stays in composition; it puts the selected date at the first
    // position, then clears the flag so later changes take the animated path.
    LaunchedEffect(key1 = Unit) {
        listState.scrollToItem(index = selectedDateIndex)
        state.onScrollCompleted()
        initialComposition = false
    }
    Surface(
        modifier = modifier.onPlaced { layoutCoordinates ->
            composeSize = if (orientation == Orientation.Horizontal) {
                layoutCoordinates.size.width
            } else {
                layoutCoordinates.size.height
            }
        },
    ) {
        val orientationModifier = Modifier.then(
            when (orientation) {
                Orientation.Vertical -> Modifier.fillMaxHeight()
                else -> Modifier.fillMaxWidth()
            },
        )
        // `onSizeChanged` comes before `padding`, so the recorded size includes the 4.dp padding.
        Column(
            modifier = orientationModifier
                .onSizeChanged { boxSize = it }
                .padding(4.dp),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(pribedorShapes.medium)
                    .clickable {
                        // Launched in the remembered scope, so the suspend call is cancelled if
                        // the timeline leaves composition.
                        coroutineScope.launch {
                            scrollToToday(
                                state,
                            )
                        }
                    }
                    .wrapContentSize(),
                contentAlignment = Alignment.Center,
            ) {
                todayLabel()
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Evaluated only on first composition; later `eventDates` values do not change it.
            val hasEvent = remember { eventDates.isNotEmpty() }
            val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
            val firstLVisibleElementIndex by remember {
                derivedStateOf {
                    listState.layoutInfo.visibleItemsInfo.size
                }
            }
            // First visible index plus visible count minus one gives the index of the last visible
            // item; for example, 120 + 7 − 1 = 126, floored at 0 before layout when both are 0.
            val currentMonth = (firstVisibleItemIndex + firstLVisibleElementIndex - 1).coerceAtLeast(0)
            // Reruns when scrolling changes either the first or last visible index, and reports
            // both to the state.
            LaunchedEffect(key1 = firstVisibleItemIndex, key2 = currentMonth) {
                updateVisibleDates(
                    currentMonth,
                    state,
                    startDate = startDate,
                    firstVisibleItemIndex = firstVisibleItemIndex,
                )
            }
            // Read on each recomposition, so the today dot follows the current date.
            val todayDate = LocalDate.now()
            DatePickerLayout(
                orientation = orientation,
                state = listState,
                hasEvent = hasEvent,
            ) {
                // `Int.MAX_VALUE` items make the strip effectively endless forward; index 0 is
                // `startDate`.
                items(Int.MAX_VALUE) { index ->
                    val date = startDate.plusDays(index.toLong())
                    // Integer-divides the measured width, for example 1080 px / 7 = 154 px per
                    // card; 50.dp is used until the column has been measured.
                    val itemModifier = Modifier.width(
                        if (boxSize.width > 0) {
                            (boxSize.width / daysToShow).toDp
                        } else {
                            50.dp
                        },
                    )
                    DateCard(
                        modifier = itemModifier
                            .onPlaced { layoutCoordinates ->
                                val itemsInView = composeSize / when (orientation) {
                                    Orientation.Horizontal -> layoutCoordinates.size.width
                                    else -> layoutCoordinates.size.height
                                }
                                itemSize = itemsInView
                            },
                        date = date,
                        isSelected = date == state.initialDate,
                        isToday = date == todayDate,
                        eventIndicatorColor = eventIndicatorColor,
                        onDateSelected = {
                            onDateSelected(it)
                            state.smoothScrollToDate(it)
                        },
                        selectedBackgroundBrush = selectedBackgroundBrush,
                        selectedTextColor = selectedTextColor,
                        dateTextColor = dateTextColor,
                    )
                }
            }
        }
    }
}

/**
 * Overload for plain colors: it wraps each one in a `SolidColor` brush and delegates, leaving
 * `daysToShow` at its default of 7.
 */
@Composable
fun DatePickerTimeline(
    modifier: Modifier = Modifier,
    state: DatePickerState = rememberDatePickerState(),
    backgroundColor: Color = MaterialTheme.colors.surface,
    selectedBackgroundColor: Color = MaterialTheme.colors.secondaryVariant,
    eventIndicatorColor: Color = MaterialTheme.colors.primaryVariant,
    eventDates: List<LocalDate> = emptyList(),
    pastDaysCount: Int = 120,
    orientation: Orientation = Orientation.Horizontal,
    dateTextColor: Color = MaterialTheme.colors.onSurface,
    selectedTextColor: Color = MaterialTheme.colors.onSurface,
    todayLabel: @Composable BoxScope.() -> Unit = { Text(text = "Today") },
    onDateSelected: (LocalDate) -> Unit,
) = DatePickerTimeline(
    modifier,
    state,
    backgroundBrush = SolidColor(backgroundColor),
    selectedBackgroundBrush = SolidColor(selectedBackgroundColor),
    eventIndicatorColor,
    eventDates,
    pastDaysCount,
    orientation = orientation,
    selectedTextColor = selectedTextColor,
    dateTextColor = dateTextColor,
    todayLabel = todayLabel,
    onDateSelected = onDateSelected,
)

/**
 * Chooses a `LazyColumn` or `LazyRow` for the orientation; both share the test tag, list state and
 * snap fling, so flings settle on card boundaries.
 */
@Composable
private fun DatePickerLayout(
    orientation: Orientation,
    state: LazyListState,
    hasEvent: Boolean,
    content: LazyListScope.() -> Unit,
) {
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = state)

    when (orientation) {
        Orientation.Vertical -> LazyColumn(
            modifier = Modifier.testTag("datepickertimeline"),
            state = state,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
            content = content,
        )

        Orientation.Horizontal -> LazyRow(
            modifier = Modifier.testTag("datepickertimeline"),
            state = state,
            contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
            flingBehavior = flingBehavior,
            content = content,
        )
    }
}

/**
 * One day cell: a weekday initial and day number on a rounded, clickable column, with a dot drawn
 * over the bottom centre when the date is today.
 */
@Composable
private fun DateCard(
    modifier: Modifier = Modifier,
    date: LocalDate,
    isSelected: Boolean,
    isToday: Boolean,
    eventIndicatorColor: Color,
    onDateSelected: (LocalDate) -> Unit,
    selectedBackgroundBrush: Brush,
    selectedTextColor: Color = MaterialTheme.colors.onSurface,
    dateTextColor: Color = MaterialTheme.colors.onSurface,
) {
    // A per-day tag such as "05/03/2024" lets tests find a specific card.
    val testTag = dateFormatter.format(date)

    Box(
        modifier = modifier
            .testTag(testTag),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier
                .clip(pribedorShapes.medium)
                .clickable { onDateSelected(date) }
                .then(
                    if (isSelected) {
                        Modifier.background(
                            selectedBackgroundBrush,
                            alpha = 0.65f,
                        )
                    } else {
                        Modifier
                    },
                )
                .padding(horizontal = PribedorSizes.padding, vertical = PribedorSizes.smallPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val textColor = when {
                isSelected -> selectedTextColor
                else -> dateTextColor
            }
            // Narrow standalone English weekday names are single letters, for example Monday gives
            // "M", then uppercased.
            Text(
                text = date.dayOfWeek.getDisplayName(
                    TextStyle.NARROW_STANDALONE,
                    Locale.ENGLISH,
                ).uppercase(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = pribedorTypography.bodySmall,
            )
            Text(
                text = date.dayOfMonth.toString(),
                color = textColor,
                style = pribedorTypography.bodyMedium,
            )
        }

        // The dot uses `eventIndicatorColor` but is drawn only for today; the box's bottom-centre
        // alignment places it under the text.
        if (isToday) {
            Box(
                modifier = Modifier
                    .background(eventIndicatorColor, CircleShape)
                    .size(EVENT_INDICATOR_SIZE),
            )
        }
    }
}

private val CALENDAR_DATE_ITEM_HEIGHT = 48.dp
/**
 * Fixed pattern and English locale, so card test tags do not vary with the device locale.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)

/**
 * Diameter of the round dot drawn under today's card.
 */
private val EVENT_INDICATOR_SIZE = 8.dp
