/*
 * Renders the calendar's month view: a view-model-driven root picks a loading, data, empty or
 * error screen, and the data screen lays out a top bar, a weekday header and a horizontal pager of
 * month grids. The root starts the view model's subscriptions once, then pushes the month of the
 * selected date into it whenever that date changes. Month changes flow back from the pager through
 * setCurrentMonth, and the today button updates both the caller's selected date and the view
 * model. The pager's height is the space left after the top bar and header have been measured, and
 * each page divides that height among its weeks and event rows.
 */
package app.pribedor.v2.presentation.calendar.month

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.calendar.CalendarMonth
import app.pribedor.v2.data.model.calendar.CalendarMonths
import app.pribedor.v2.data.model.calendar.LocalMonth
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.ext.toLocalMonth
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.calendar.component.CalendarMonthTopBar
import app.pribedor.v2.presentation.calendar.month.component.MonthHeader
import app.pribedor.v2.presentation.calendar.month.component.MonthWeekRow
import app.pribedor.v2.presentation.components.PribedorTitleIcon
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Collects the view model's UI state and turns the Data case into a MonthPage call, wiring user
 * actions back to the view model as events and passing navigation and date selection in from the
 * caller.
 */
@RootGraph
@Composable
fun CalendarMonthRoot(
    filtersViewModel: PribedorFiltersViewModel,
    selectedDate: LocalDate,
    navigator: DestinationsNavigator,
    viewModel: CalendarMonthViewModel,
    onSetSelectedDate: (LocalDate) -> Unit,
) {
    // Keyed on the view model, so these four subscriptions start once per view model instance;
    // each gets this effect's coroutine scope and is cancelled when the effect leaves composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.onTriggerEvent(CalendarMonthEvent.SubscribeCalendarMonthChanges(this))
        viewModel.onTriggerEvent(CalendarMonthEvent.SubscribeNetworkAvailabilityChanges(this))
        viewModel.onTriggerEvent(CalendarMonthEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(CalendarMonthEvent.SubscribeToCustomColorChanges(this))
    }
    // Runs on first composition and again on every new selectedDate, so the view model's current
    // month follows the date chosen outside this screen.
    LaunchedEffect(key1 = selectedDate) {
        viewModel.onTriggerEvent(CalendarMonthEvent.SetCurrentMonth(selectedDate.toLocalMonth()))
    }
    val state =
        viewModel.uiState.collectAsState().value
    when (state) {
        is BaseViewState.Loading -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingView()
            }
        }

        is BaseViewState.Data -> {
            val customColors = state.value.customColors
            val baseMonth = state.value.baseMonth
            // Until the view model has set a current month, the month of the selected date is
            // shown.
            val currentMonth = state.value.currentMonth ?: selectedDate.toLocalMonth()
            val calendarMonths = state.value.calendarMonths
            // A null user makes both flags false, because null == true is false.
            val hasValidSubscription = state.value.user?.hasValidSubscription() == true
            val hasChatFeatureFlag = state.value.user?.hasFlag(FeatureFlag.CHAT) == true
            val isNetworkAvailable = state.value.isNetworkAvailable

            MonthPage(
                filtersViewModel = filtersViewModel,
                calendarMonths = calendarMonths,
                currentMonth = currentMonth,
                baseMonth = baseMonth,
                setCurrentMonth = remember(viewModel) { { newMonth: LocalMonth ->
                    viewModel.onTriggerEvent(CalendarMonthEvent.SetCurrentMonth(newMonth))
                }},
                setToday = remember(onSetSelectedDate, viewModel) { {
                    // Updates the caller's selected date and the view model's month together, so
                    // the top bar and the pager jump to today in the same step.
                    val today = LocalDate.now()
                    onSetSelectedDate(today)
                    viewModel.onTriggerEvent(CalendarMonthEvent.SetCurrentMonth(LocalMonth.now()))
                }},
                customColors = customColors,
                isNetworkAvailable = isNetworkAvailable,
                selectedDate = selectedDate,
                navigator = navigator,
                hasValidSubscription = hasValidSubscription,
                hasChatFeatureFlag = hasChatFeatureFlag,
                onTriggerChatTappedEvent = remember(viewModel) { {
                    // Sends an analytics event only; the navigation to chat happens in MonthPage's
                    // icon handler.
                    viewModel.onTriggerEvent(CalendarMonthEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
                } }
            )
        }

        is BaseViewState.Empty -> EmptyView()
        is BaseViewState.Error -> ErrorView(
            throwable = state.throwable,
            navigator = navigator,
            action = remember(viewModel) { {
                // The error view's retry action asks the view model to fetch the events again.
                viewModel.onTriggerEvent(CalendarMonthEvent.RefetchEvents)
            }}
        )
    }
}

/**
 * Lays out the top bar, the weekday header, a divider and the month pager, and works out how tall
 * the pager may be from the measured sizes of the parts above it.
 */
@Composable
fun MonthPage(
    filtersViewModel: PribedorFiltersViewModel,
    calendarMonths: CalendarMonths,
    currentMonth: LocalMonth,
    baseMonth: LocalMonth,
    setCurrentMonth: (month: LocalMonth) -> Unit,
    setToday: () -> Unit,
    customColors: CustomColors,
    isNetworkAvailable: Boolean? = null,
    selectedDate: LocalDate,
    navigator: DestinationsNavigator,
    withFilters: Boolean = true,
    hasValidSubscription: Boolean = false,
    hasChatFeatureFlag: Boolean = false,
    onTriggerChatTappedEvent: () -> Unit,
    unreadMessageCount: Int = 0,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp // total width of the screen
    // With seven weekdays, a 392dp wide screen gives 56dp per day cell.
    val dayWidth = screenWidth / DayOfWeek.entries.size // width of each day cell

    // Builds 37 months, from 12 before to 24 after the month current at first composition. The
    // remember has no keys, so the list stays fixed for as long as this composable is in
    // composition.
    val allMonths = remember {
        val now = LocalMonth.now()
        (-12L..24L).map { now.plusMonths(it) }
    }

    // calc pager height based on max height, subtract heights of topbar + month header
    // account for dividers
    val topBarHeightPx = remember { mutableIntStateOf(0) }
    // Both heights start at 0 and are written by onSizeChanged below; each write triggers
    // recomposition and a new pagerMaxHeight, so the first frame may give the pager the full
    // height.
    val headerHeightPx = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The height left for the pager is the box height minus the two measured heights,
        // converted from px to dp, and minus the 0.5dp divider. For example, 800dp - 56dp - 24dp -
        // 0.5dp = 719.5dp. The result is clamped at 0 so it never goes negative.
        val pagerMaxHeight =
            (this.maxHeight - with(density) { topBarHeightPx.intValue.toDp() } - with(density) { headerHeightPx.intValue.toDp() } - 0.5.dp).coerceAtLeast(0.dp)

        Column(modifier = Modifier.fillMaxSize()) {
            // The chat icon is shown only when the network is known to be up (null counts as down)
            // and the user has the chat flag.
            val titleIcons = if (isNetworkAvailable == true && hasChatFeatureFlag) listOf(
                PribedorTitleIcon(
                    icon = ImageVector.vectorResource(R.drawable.ic_chat),
                    badgeCount = unreadMessageCount,
                    onClick = remember(hasValidSubscription, onTriggerChatTappedEvent, navigator) { {
                        // Subscribers are tracked and sent to chat; everyone else is sent to the
                        // subscription screen instead.
                        if (hasValidSubscription) {
                            onTriggerChatTappedEvent()
                            navigator.navigate(ChatScreenRootDestination())
                        } else {
                            navigator.navigate(SubscriptionRootDestination)
                        }
                    }}
                )
            ) else emptyList()
            // The top bar reports its height so that pagerMaxHeight can subtract it.
            CalendarMonthTopBar(
                currentMonth = currentMonth,
                navigator = navigator,
                filtersViewModel = filtersViewModel,
                withFilters = withFilters,
                setToday = setToday,
                icons = titleIcons,
                modifier = Modifier.onSizeChanged { size -> topBarHeightPx.intValue = size.height }
            )
            Column(
                Modifier
                    .background(pribedorColors.primary)
                    .fillMaxSize()) {
                // The header's measured height is the second amount subtracted from the available
                // height.
                MonthHeader(
                    dayWidth = dayWidth,
                    modifier = Modifier.onSizeChanged { size -> headerHeightPx.intValue = size.height }
                )
                // This 0.5dp thickness is the same 0.5dp subtracted in pagerMaxHeight.
                HorizontalDivider(
                    color = if (pribedorDarkMode) darkerGray else grey,
                    thickness = 0.5.dp,
                )
                // The pager takes whatever space the column has left through weight, and heightIn
                // keeps it at least as tall as the computed height.
                MonthPager(
                    selectedDate = selectedDate,
                    calendarMonths = calendarMonths,
                    currentMonth = currentMonth,
                    baseMonth = baseMonth,
                    setCurrentMonth = setCurrentMonth,
                    dayWidth = dayWidth,
                    navigator = navigator,
                    allMonths = allMonths,
                    customColors = customColors,
                    pagerHeight = pagerMaxHeight,
                    modifier = Modifier
                        .heightIn(min = pagerMaxHeight)
                        .weight(1f)
                )
            }
        }
    }
}
/**
 * A horizontal pager of months in which each page splits pagerHeight into week rows sized to fit
 * as many event lines as the height allows.
 */
@Composable
private fun MonthPager(
    selectedDate: LocalDate,
    calendarMonths: CalendarMonths,
    currentMonth: LocalMonth,
    baseMonth: LocalMonth,
    setCurrentMonth: (month: LocalMonth) -> Unit,
    dayWidth: Dp,
    navigator: DestinationsNavigator,
    allMonths: List<LocalMonth>,
    customColors: CustomColors,
    pagerHeight: Dp,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier) {
        // The starting page is the number of months from baseMonth to currentMonth.
        val initialPage = currentMonth.monthsSince(baseMonth)
        // pageCount is the size of allMonths, 37 with the list built in MonthPage. initialPage
        // only takes effect when the pager state is first created, and later changes to it are
        // ignored.
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = {
            allMonths.size
        })
        // Runs whenever the current page changes, including the first composition, and reports
        // baseMonth plus the page index as the current month.
        LaunchedEffect(key1 = pagerState.currentPage) {
            setCurrentMonth(baseMonth.plusMonths(pagerState.currentPage.toLong()))
        }
        // Page keys are the month's string form, and the index is the fallback for an index past
        // the list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(), // This dictates available space for pager content
            key = { pageIndex -> if (allMonths.size > pageIndex) allMonths[pageIndex].toString() else pageIndex.toString() }
        ) { pageIndex ->
            // This inner Column fills the entire page width.
            // Its height is constrained by the parent pager's size and then this column contains the weeks
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
            ) {
                // getOrNull gives null for an index outside allMonths, and such a page is left
                // empty.
                val monthKey = allMonths.getOrNull(pageIndex)
                if (monthKey != null) { // Guard against null monthKey if initialPage is out of bounds
                    // A month with no loaded data is drawn with zero weeks.
                    val weeksForThisPage =
                        (calendarMonths.months[monthKey] ?: CalendarMonth(
                            month = monthKey,
                            weeks = listOf()
                        )).weeks
                    val labelSmall = pribedorTypography.labelSmall
                    val textMeasurer = rememberTextMeasurer()
                    val density = LocalDensity.current

                    // Measures the height of a two-digit day label in labelSmall once per text
                    // measurer, style and density.
                    val singleDayEvent = remember(textMeasurer, labelSmall, density) {
                        with(density) {
                            textMeasurer.measure(AnnotatedString("31"), style = labelSmall).size.height.toDp()
                        }
                    }
                    // Uses a sample of the "+N more" label with 99 so that its height can be
                    // measured like the day label.
                    val placeholderText = stringResource(R.string.plus_d_more, 99)
                    val eventHack = remember(textMeasurer, labelSmall, density, placeholderText) {
                        with(density) {
                            textMeasurer.measure(AnnotatedString(placeholderText), style = labelSmall).size.height.toDp()
                        }
                    }
                    // An event row is at least 16dp tall, and taller if either measured label
                    // needs more room.
                    val smallCellHeightGuess = maxOf(16.dp, singleDayEvent)
                    val eventGuess = maxOf(smallCellHeightGuess, eventHack) // TODO: is enough?
                    val maxEventsInDayCurrentMonth = calendarMonths.maxEventsInDay // TODO: might be based on current week instead of current month?
                    val dividerHeightStandard = 0.5.dp
                    // Each week has one 0.5dp divider, so five weeks reserve 2.5dp.
                    val totalVerticalDividerSpace = dividerHeightStandard * weeksForThisPage.size
                    // We need to make super sure that the calendar weeks add up as closely to the pagerHeight as possible
                    val availableHeightForPureWeeks = maxOf(0.dp, pagerHeight - totalVerticalDividerSpace)

                    // calculate the max number of events possible based on a bunch of factors
                    val eventBoxes = if (weeksForThisPage.isNotEmpty()) {
                        // Counts how many rows of height eventGuess fit in one week. For example,
                        // (719.5dp - 2.5dp) / 5 weeks = 143.4dp, and 143.4dp / 16dp = 8.96, which
                        // truncates to 8.
                        val availableWeekHeight =
                            (availableHeightForPureWeeks / weeksForThisPage.size) / eventGuess
                        // At least 2 rows are kept, for the day label and the "more" label.
                        availableWeekHeight.toInt().coerceAtLeast(2)
                    } else {
                        0
                    }
                    // subtract header and "more" label
                    var maxEventsInWeek = (eventBoxes - 2).coerceIn(0, maxEventsInDayCurrentMonth)
                    // In the example, 8 boxes leave 6 event rows. If the month's busiest day has 3
                    // events, the rows are capped at 3, which makes 5 rows in total.
                    val totalEventRows = maxEventsInWeek + 2
                    // Stretches the rows to fill the height exactly: 717dp / (5 weeks × 5 rows) =
                    // 28.68dp. With no weeks the height is 0dp.
                    val finalSmallCellHeight = if (weeksForThisPage.isNotEmpty() && totalEventRows > 0) {
                        (availableHeightForPureWeeks / (weeksForThisPage.size * totalEventRows))
                    } else {
                        0.dp
                    }
                    // A week's height is its row height times its row count, 28.68dp × 5 = 143.4dp
                    // in the example, so five weeks add up to the 717dp available.
                    val finalWeekRowHeight = finalSmallCellHeight * totalEventRows
                    for (week in weeksForThisPage) {
                        Column(
                            modifier = Modifier.height(finalWeekRowHeight) // row
                        ) {
                            // visibleEvents limits how many events each day shows, and
                            // maxEventsInDay is the month-wide maximum the row receives
                            // separately.
                            MonthWeekRow(
                                monthWeek = week,
                                maxEventsInDay = calendarMonths.maxEventsInDay,
                                currentMonth = currentMonth,
                                selectedDate = selectedDate,
                                dayWidth = dayWidth,
                                dayHeight = finalWeekRowHeight,
                                rowHeight = finalSmallCellHeight,
                                visibleEvents = maxEventsInWeek, // Pass to show "+X more"
                                onDayClick = remember(navigator) { { date: LocalDate ->
                                    navigator.navigate(CalendarRootDestination(date, CalendarView.Day))
                                }},
                                month = monthKey,
                                customColors = customColors
                            )
                            // The divider sits inside each week's column, which has a fixed
                            // height, directly under that week's cells.
                            HorizontalDivider(
                                color = if (pribedorDarkMode) darkerGray else grey,
                                thickness = dividerHeightStandard
                            )
                        }
                    }
                }
            }
        }
    }
}
/**
 * The preview only applies the app theme around empty content, so it shows just the white
 * background.
 */
@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
private fun PreviewMonthPage() {
    PribedorTheme {
    }
}
