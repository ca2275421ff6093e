/*
 * Renders the calendar's day view: a top bar, a horizontal date strip, and a swipeable pager of
 * day pages, each showing a vertically scrolling hourly timeline. CalendarDayRoot starts the
 * view-model subscriptions in LaunchedEffect blocks and maps the collected BaseViewState to
 * screen, empty or error content. CalendarDayScreen holds a fixed list of dates from a year before
 * today to two years after. It keeps the date strip, the pager and the caller's selected date in
 * step: picking a date moves the pager, and settling on a page reports its date back. DayPager and
 * CalendarDayPage lay out all-day events, time labels, the event timeline, the now line and an
 * upsell or invite overlay.
 */
package app.pribedor.v2.presentation.calendar.day

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.calendar.CalendarDayItemType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.presentation.calendar.component.CalendarDayTopBar
import app.pribedor.v2.presentation.calendar.component.timeline.DatePickerTimeline
import app.pribedor.v2.presentation.calendar.component.timeline.Orientation
import app.pribedor.v2.presentation.calendar.component.timeline.rememberDatePickerState
import app.pribedor.v2.presentation.calendar.day.component.AllDayEvents
import app.pribedor.v2.presentation.calendar.day.component.DayInvitePartner
import app.pribedor.v2.presentation.calendar.day.component.DayTimelineLabels
import app.pribedor.v2.presentation.calendar.day.component.DayTimelineView
import app.pribedor.v2.presentation.calendar.day.component.DayTimezoneLabels
import app.pribedor.v2.presentation.calendar.day.component.NowIndicator
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorTitleIcon
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.drawOrder
import app.pribedor.v2.presentation.ext.ignoreHorizontalParentPadding
import app.pribedor.v2.presentation.ext.items
import app.pribedor.v2.presentation.ext.toDp
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.CalendarDayStubs
import app.pribedor.v2.presentation.subscription.component.SubscriptionView
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.launch

@Composable
fun CalendarDayRoot(
    filtersViewModel: PribedorFiltersViewModel,
    selectedDate: LocalDate,
    selectedTime: LocalTime?,
    onSetSelectedDate: (LocalDate) -> Unit,
    navigator: DestinationsNavigator,
    viewModel: CalendarDayViewModel
) {
    // Keyed on selectedDate, so every new date cancels the previous effect's scope and hands the
    // view model a fresh one for loading that date.
    LaunchedEffect(selectedDate) {
        viewModel.onTriggerEvent(CalendarDayEvent.SetCurrentDate(selectedDate, this))
    }
    // Keyed on the view model instance, so these three subscriptions start once per instance and
    // their scope is cancelled when the instance changes or this leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(CalendarDayEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(CalendarDayEvent.SubscribeNetworkAvailabilityChanges(this))
        viewModel.onTriggerEvent(CalendarDayEvent.SubscribeToCustomColorChanges(this))
    }
    // Height of one hour of timeline. The same value drives the now-indicator updater and every
    // page's layout, so the indicator offset and the drawn hours use one scale.
    val calendarDayHourHeight = 64.dp
    // The key is a local constant, so this runs once while the composable stays in composition.
    // The updater gets the hour height so the nowIndicatorOffset it produces matches the
    // timeline's scale.
    LaunchedEffect(calendarDayHourHeight) {
        viewModel.onTriggerEvent(
            CalendarDayEvent.StartNowIndicatorOffsetUpdater(calendarDayHourHeight, this)
        )
    }
    val uiState by viewModel.uiState.collectAsState()
    // Loading and Data share one branch so the top bar and date strip stay on screen while
    // loading. In Loading, viewState is null, and CalendarDayScreen shows only a spinner for the
    // content area.
    when (uiState) {
        is BaseViewState.Data, BaseViewState.Loading -> {
            // Null in the Loading state, so every field passed below falls back to null or its
            // default.
            val viewState = (uiState as? BaseViewState.Data)?.value
            // The unread-count request starts only once a user is present. Because the effect is
            // keyed on viewModel, a later change of user object does not restart it.
            viewState?.user?.let {
                LaunchedEffect(viewModel) {
                    viewModel.onTriggerEvent(
                        CalendarDayEvent.GetUnreadMessageCount(this, it)
                    )
                }
            }
            // showInvitePartner stays null until a user exists, which (with a null days map or now
            // offset) keeps CalendarDayScreen on its loading placeholder.
            CalendarDayScreen(
                viewModel = viewModel,
                filtersViewModel = filtersViewModel,
                calendarDays = viewState?.calendarDays,
                onEventClicked = {
                    navigator.navigate(
                        CalendarEventDetailRootDestination(
                            eventId = it.calendarEventId
                        )
                    )
                },
                unreadMessageCount = viewState?.unreadMessageCount,
                currentDate = selectedDate,
                isNetworkAvailable = viewState?.isNetworkAvailable,
                setCurrentDate = onSetSelectedDate,
                navigator = navigator,
                nowIndicatorOffset = viewState?.nowIndicatorOffset,
                selectedTime = selectedTime,
                calendarDayHourHeight = calendarDayHourHeight,
                showInvitePartner = viewState?.user?.let { it.partner == null },
                withFilters = true,
                userTimezone = viewState?.userTimezone,
                partnersTimezone = viewState?.partnersTimezone,
                customColors = viewState?.customColors ?: defaultCustomColors,
                user = viewState?.user,
            )
        }

        is BaseViewState.Empty -> {
            EmptyView()
        }
        is BaseViewState.Error -> {
            // The retry action asks the view model to refetch, which is expected to move uiState
            // out of Error again.
            ErrorView(
                throwable = (uiState as BaseViewState.Error).throwable,
                navigator = navigator,
                action = {
                    viewModel.onTriggerEvent(CalendarDayEvent.RefetchCalendarData)
                }
            )
        }
    }
}

/**
 * Builds the top bar, date strip and day content, and owns the date list and pager state that tie
 * them together. viewModel is nullable so the preview can pass null; here it is used only to track
 * chat taps.
 */
@Composable
private fun CalendarDayScreen(
    viewModel: CalendarDayViewModel?,
    filtersViewModel: PribedorFiltersViewModel,
    onEventClicked: (UserCalendarEvent) -> Unit,
    calendarDays: Map<LocalDate, CalendarDay>?,
    unreadMessageCount: Int? = 0,
    isNetworkAvailable: Boolean? = null,
    currentDate: LocalDate,
    selectedTime: LocalTime?,
    setCurrentDate: (LocalDate) -> Unit,
    navigator: DestinationsNavigator,
    nowIndicatorOffset: Double?,
    calendarDayHourHeight: Dp = 64.dp,
    showInvitePartner: Boolean?,
    withFilters: Boolean,
    defaultSize: IntSize = IntSize.Zero,
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    customColors: CustomColors,
    user: User? = null
) {
    val datePickerState = rememberDatePickerState(initialDate = currentDate)
    // Remembered with no key, so the range is fixed to the day of first composition: 365 days back
    // through 730 ahead, 1096 dates, with today at index 365. It is not rebuilt if the date rolls
    // over while composed.
    val allDates = remember {
        val today = LocalDate.now()
        (-365..730).map { today.plusDays(it.toLong()) }
    }
    // indexOf yields -1 when currentDate lies outside the range. rememberPagerState reads
    // initialPage only on creation, so later date changes must move the pager through
    // scrollToPage.
    val selectedIndex = allDates.indexOf(currentDate)
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = { allDates.size }
    )
    val coroutineScope = rememberCoroutineScope()
    // Jumps the pager without animation when the date is in range, and reports the date upward in
    // every case. The pager's page collector in DayPager then reports the same date again, which
    // is harmless because it repeats the value.
    val setCurrentDayAndScroll: (LocalDate) -> Unit = { date ->
        val targetIndex = allDates.indexOf(date)
        if (targetIndex > -1) coroutineScope.launch { pagerState.scrollToPage(targetIndex) }
        setCurrentDate(date)
    }

    // Used by the top bar and the day content. It also animates the date strip to the date before
    // moving the pager. The strip's own selection calls setCurrentDayAndScroll directly, since the
    // strip is already there.
    val onDateSelected = { date: LocalDate ->
        datePickerState.smoothScrollToDate(
            targetDate = date
        )
        setCurrentDayAndScroll(date)
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        CalendarDayTopBar(
            filtersViewModel = filtersViewModel,
            currentDay = currentDate,
            setCurrentDay = onDateSelected,
            navigator = navigator,
            withFilters = withFilters,
            icons = if (isNetworkAvailable == true && user?.hasFlag(FeatureFlag.CHAT) == true) {
                // Shown only when the network is known to be available (null counts as
                // unavailable) and the user has the CHAT flag. A tap opens chat for subscribed
                // users and the subscription screen otherwise.
                listOf(
                    PribedorTitleIcon(
                        icon = ImageVector.vectorResource(id = R.drawable.ic_chat),
                        badgeCount = unreadMessageCount,
                        onClick = {
                            if (user != null && user.hasValidSubscription()) {
                                // Analytics are tracked only on the subscribed path. The view
                                // model is null in the preview, so no event is sent there.
                                viewModel?.onTriggerEvent(CalendarDayEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
                                navigator.navigate(ChatScreenRootDestination())
                            } else {
                                navigator.navigate(SubscriptionRootDestination)
                            }
                        }
                    )
                )
            } else emptyList()
        )
        DatePickerTimeline(
            modifier = Modifier.fillMaxWidth(),
            state = datePickerState,
            selectedBackgroundColor = pribedorColors.primary,
            selectedTextColor = if (pribedorDarkMode) Color.DarkGray else backgroundGrey,
            orientation = Orientation.Horizontal,
            backgroundColor = grey,
            dateTextColor = if (pribedorDarkMode) Color.White else Color.Black,
            onDateSelected = setCurrentDayAndScroll
        )
        PribedorDivider(thickness = 0.dp)
        // Content renders only when the now offset, the days map and the invite flag are all
        // non-null. For example, in Loading all three are null, so the spinner shows instead.
        if (nowIndicatorOffset != null && calendarDays != null && showInvitePartner != null) {
            CalendarContent(
                calendarDays = calendarDays,
                onEventClicked = onEventClicked,
                currentDate = currentDate,
                selectedTime = selectedTime,
                setCurrentDayAndScroll = onDateSelected,
                navigator = navigator,
                nowIndicatorOffset = nowIndicatorOffset,
                calendarDayHourHeight = calendarDayHourHeight,
                showInvitePartner = showInvitePartner,
                defaultSize = defaultSize,
                pagerState = pagerState,
                allDates = allDates,
                userTimezone = userTimezone,
                partnersTimezone = partnersTimezone,
                customColors = customColors,
                user = user
            )
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingView()
            }
        }
    }
}

/**
 * Wraps the pager in full-size containers and supplies the invite-partner navigation; all other
 * arguments pass straight through.
 */
@Composable
private fun CalendarContent(
    onEventClicked: (UserCalendarEvent) -> Unit,
    calendarDays: Map<LocalDate, CalendarDay>,
    currentDate: LocalDate,
    selectedTime: LocalTime?,
    setCurrentDayAndScroll: (LocalDate) -> Unit,
    navigator: DestinationsNavigator,
    nowIndicatorOffset: Double,
    calendarDayHourHeight: Dp,
    showInvitePartner: Boolean,
    defaultSize: IntSize,
    pagerState: PagerState,
    allDates: List<LocalDate>,
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    customColors: CustomColors,
    user: User? = null
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            DayPager(
                showInvitePartner = showInvitePartner,
                onEventClicked = onEventClicked,
                navigator = navigator,
                onInvitePartnerClicked = {
                    navigator.navigate(InvitePartnerRootDestination())
                },
                calendarDays = calendarDays,
                calendarDayHourHeight = calendarDayHourHeight,
                currentDay = currentDate,
                selectedTime = selectedTime,
                setCurrentDay = setCurrentDayAndScroll,
                defaultSize = defaultSize,
                pagerState = pagerState,
                allDates = allDates,
                nowIndicatorOffset = nowIndicatorOffset,
                userTimezone = userTimezone,
                partnersTimezone = partnersTimezone,
                customColors = customColors,
                user = user
            )
        }
    }
}

/**
 * Hosts the horizontal pager of day pages. It reports each settled page's date upward, and picks
 * one vertical scroll position shared by every page.
 */
@Composable
private fun DayPager(
    showInvitePartner: Boolean,
    onEventClicked: (UserCalendarEvent) -> Unit,
    navigator: DestinationsNavigator,
    onInvitePartnerClicked: () -> Unit,
    calendarDays: Map<LocalDate, CalendarDay>,
    calendarDayHourHeight: Dp,
    currentDay: LocalDate,
    selectedTime: LocalTime?,
    setCurrentDay: (LocalDate) -> Unit,
    defaultSize: IntSize,
    pagerState: PagerState,
    allDates: List<LocalDate>,
    nowIndicatorOffset: Double,
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    user: User? = null
) {
    // snapshotFlow emits the initial page and every later change, and each is mapped to its date
    // and reported. Keyed on pagerState, so one collector lives for the pager's lifetime.
    // getOrNull skips an index outside the list.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val currentDate = allDates.getOrNull(page)
            if (currentDate != null) {
                setCurrentDay(currentDate)
            }
        }
    }
    val today = LocalDate.now()
    // Picks the initial scroll anchor as hour times two. A selected time wins, minutes ignored:
    // 9:30 gives 18.0. Otherwise non-today dates use 14.0 for 7am, and today uses the current
    // hour.
    val hour = selectedTime?.let { time ->
        time.hour * 2.0
    } ?: if (currentDay != today) {
        // auto scroll to 7am if not today
        14.0
    } else {
        // otherwise scroll to current time
        val localTime = LocalTime.now()
        // For example, at 15:40 this gives 30.0, which becomes 30 × 64 = 1920 as the initial
        // scroll value below.
        localTime.hour * 2.0
    }

    // rememberScrollState reads initial only on first creation, so later changes to selectedTime
    // or currentDay do not move it. All pages share this one state, so swiping keeps the vertical
    // position.
    val calendarVerticalScrollState = rememberScrollState(
        initial = (hour * calendarDayHourHeight.value).toInt()
    )
    // 26 hour-heights, for example 26 × 64dp = 1664dp. This is two hours more than the 24-hour
    // timeline drawn inside each page.
    val labelsHeight = calendarDayHourHeight * 26

    // Width reserved on both sides of the timeline for the time labels, also used to place
    // overlays.
    val maxLabelTextWidth = 42.dp
    // beyondViewportPageCount = 1 composes one neighbour on each side so swipes show ready
    // content. Keys are date strings, so each page's remembered state stays tied to its date.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1,
        verticalAlignment = Alignment.Top,
        key = { index ->
            if (index < allDates.size) allDates[index].toString() else index.toString()
        }
    ) { pageIndex ->
        val date = allDates.getOrNull(pageIndex)
        // getOrNull guards against a page index beyond the list; such a page renders nothing.
        if (date != null) {
            // A date absent from the map still gets a page, built as an empty day with no groups.
            val calendarDay = calendarDays[date] ?: CalendarDay(
                date = date,
                groups = emptyList(),
                allDayEventGroups = emptyList()
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // isVisible is true only on today's page. The now line is passed only to the page
                // for currentDay; other pages get null and draw no indicator.
                CalendarDayPage(
                    calendarDayHourHeight = calendarDayHourHeight,
                    calendarDay = calendarDay,
                    defaultSize = defaultSize,
                    isVisible = today == calendarDay.date,
                    nowIndicatorOffset = if (date == currentDay) nowIndicatorOffset else null,
                    onEventClicked = onEventClicked,
                    onInvitePartnerClicked = onInvitePartnerClicked,
                    showInvitePartner = showInvitePartner,
                    navigator = navigator,
                    userTimezone = userTimezone,
                    partnersTimezone = partnersTimezone,
                    customColors = customColors,
                    maxLabelTextWidth = maxLabelTextWidth,
                    user = user,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(labelsHeight)
                        .background(pribedorColors.primary)
                        .verticalScroll(
                            state = calendarVerticalScrollState
                        )
                )
            }
        }
    }
}

/**
 * Draws one day: all-day event rows, timezone and hour labels, the event timeline with its now
 * line, and an upsell or invite overlay. topPadding defaults to 82dp when the day has all-day
 * groups, otherwise 16dp. timelineHeight defaults to 24 hour-heights.
 */
@Composable
fun CalendarDayPage(
    calendarDayHourHeight: Dp,
    calendarDay: CalendarDay,
    defaultSize: IntSize,
    nowIndicatorOffset: Double?,
    onEventClicked: (UserCalendarEvent) -> Unit,
    onInvitePartnerClicked: () -> Unit,
    showInvitePartner: Boolean,
    navigator: DestinationsNavigator,
    userTimezone: TimezoneLocationData?,
    partnersTimezone: TimezoneLocationData?,
    isVisible: Boolean,
    customColors: CustomColors,
    maxLabelTextWidth: Dp = 42.dp,
    user: User? = null,
    topPadding: Dp = if (calendarDay.allDayEventGroups.isNotEmpty()) 82.dp else 16.dp,
    bottomPadding: Dp = 16.dp,
    timelineHeight: Dp = calendarDayHourHeight * 24,
    modifier: Modifier
) {
    // Starts at defaultSize (zero unless a caller passes one) and is replaced by the timeline
    // box's measured size. Until that first measure, the derived width is zero for the timeline
    // and overlays.
    var layoutSize by remember { mutableStateOf(defaultSize) }
    // derivedStateOf recomputes the width through toDp only when layoutSize changes, so unrelated
    // recompositions reuse the value.
    val dayWidthDp = remember {
        derivedStateOf {
            layoutSize.width.toDp
        }
    }
    // all day events at top
    calendarDay.allDayEventGroups.forEach { group ->
        val allDayItems = group.items().filter { item ->
            item.dayItemType is CalendarDayItemType.Event
        }
        // The filter above kept only Event items, so each cast matches.
        val allDayEvents = allDayItems.map { item ->
            item.dayItemType as CalendarDayItemType.Event
        }
        // Each group becomes its own row, stacked by the draw order of its first event's type, or
        // 0 when the group has none. These rows sit outside the scrolling Box below, so they stay
        // fixed over the top while the timeline scrolls.
        AllDayEvents(
            modifier = Modifier
                .padding(horizontal = maxLabelTextWidth)
                .zIndex(allDayItems.firstOrNull()?.dayItemType?.drawOrder()?.toFloat() ?: 0f),
            events = allDayEvents,
            currentDate = calendarDay.date,
            customColors = customColors,
            calendarDayHourHeight = calendarDayHourHeight,
            onEventClicked = onEventClicked
        )
    }
    // Takes the caller's modifier, which carries the fixed page height and the shared vertical
    // scroll. Inside, the timezone labels sit one hour-height down, and the hour labels and
    // timeline share the same top and bottom padding so they line up.
    Box(modifier = modifier) {
        // add timezone labels at top
        DayTimezoneLabels(
            modifier = Modifier
                .fillMaxWidth()
                .offset(
                    x = 0.dp,
                    y = calendarDayHourHeight
                ),
            userTimezone = userTimezone,
            partnersTimezone = partnersTimezone
        )
        // labels for left of timeline
        DayTimelineLabels(
            modifier = Modifier
                .padding(top = topPadding, bottom = bottomPadding),
            userTimezone = userTimezone,
            partnersTimezone = partnersTimezone,
            labelWidth = maxLabelTextWidth,
            calendarDayHourHeight = calendarDayHourHeight
        )
        // main timeline
        Box(
            modifier = Modifier
                .padding(horizontal = maxLabelTextWidth)
                .padding(top = topPadding, bottom = bottomPadding)
                .fillMaxWidth()
                .onSizeChanged {
                    // Storing the measured size recomposes through dayWidthDp, feeding the
                    // timeline width and both overlay widths.
                    layoutSize = it
                }
        ) {
            // The timeline gets the measured width and a fixed 24-hour height. The now line's y
            // offset, in dp, is measured from the top of this padded box. Its start padding is 4dp
            // less than the label width, so the line begins just left of the timeline.
            DayTimelineView(
                dayGroups = calendarDay.groups,
                navigator = navigator,
                width = dayWidthDp.value,
                height = timelineHeight,
                currentDate = calendarDay.date,
                customColors = customColors,
                calendarDayHourHeight = calendarDayHourHeight,
                onEventClicked = onEventClicked
            )
            // line marking the current time
            nowIndicatorOffset?.let { offset ->
                NowIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .ignoreHorizontalParentPadding(maxLabelTextWidth)
                        .padding(start = maxLabelTextWidth - 4.dp, end = maxLabelTextWidth)
                        .offset(x = 0.dp, y = offset.toFloat().dp)
                )
            }
        }
    }
    // Users without a valid subscription see the upsell on any day more than six days ahead. For
    // example, with today the 10th, isAfter(16th) is true from the 17th onward. With a null user,
    // control falls to the invite branch.
    if (user != null && !user.hasValidSubscription() && calendarDay.date.isAfter(
            LocalDate.now().plusDays(6)
        )
    ) {
        // Half the measured width, shifted right by half the width plus the label width, so it
        // covers the timeline's right half. It is outside the scrolling Box, so it does not
        // scroll.
        Column(
            modifier = Modifier
                .width(dayWidthDp.value / 2)
                .fillMaxSize()
                .padding(start = 16.dp)
                .offset(x = dayWidthDp.value / 2 + maxLabelTextWidth),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The upsell takes priority; the invite button below appears only on today's page,
            // only when the user has no partner, and only if no upsell is shown.
            SubscriptionView(navigator = navigator, user = user)
        }
    } else if (showInvitePartner && isVisible) {
        // invite partner button
        DayInvitePartner(
            modifier = Modifier
                .width(dayWidthDp.value / 2)
                .padding(horizontal = 16.dp)
                .offset(x = dayWidthDp.value / 2 + maxLabelTextWidth),
            onInvitePartnerClicked = onInvitePartnerClicked
        )
    }
}


/**
 * Preview of the day screen with no view model, one stub day for today, a fixed now offset 4dp
 * below the timeline's top, and a user timezone without a partner's.
 */
@Preview("CalendarDay")
@Composable
private fun PreviewMonthPage() {
    // The screen size is passed as defaultSize so layoutSize, and thus the derived width, is
    // non-zero on the first frame of the preview.
    val configuration = LocalConfiguration.current
    PribedorTheme {
        CalendarDayScreen(
            viewModel = null,
            filtersViewModel = hiltViewModel(),
            calendarDays = mapOf(
                LocalDate.now() to CalendarDay(
                    date = LocalDate.now(),
                    groups = listOf(CalendarDayStubs.myEventDayGroup),
                    allDayEventGroups = emptyList()
                )
            ),
            onEventClicked = {},
            currentDate = LocalDate.now(),
            selectedTime = null,
            setCurrentDate = {},
            navigator = EmptyDestinationsNavigator,
            nowIndicatorOffset = 4.0,
            showInvitePartner = false,
            withFilters = false,
            defaultSize = IntSize(
                width = configuration.screenWidthDp,
                height = configuration.screenHeightDp
            ),
            userTimezone = TimezoneLocationData(
                city = "Auckland",
                country = "New Zealand",
                timeZoneName = "Pacific/Auckland"
            ),
            partnersTimezone = null,
            customColors = defaultCustomColors
        )
    }
}
