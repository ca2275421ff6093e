/*
 * Renders the app's home screen from the home view model's state. HomescreenRoot starts the view
 * model's subscriptions, reads the current data state and builds stable callbacks, then passes it
 * all to HomescreenPage. HomescreenPage splits the sections into the first one and the rest. The
 * first section's header sits inside the image header built by HomeImageSection, followed by its
 * content and the subscription, partner-invite and permission tiles. Each remaining section then
 * gets a header and content, and HomeSectionContent chooses what to draw for each section type.
 * While no section data exists, the same layout is drawn in placeholder mode from a fixed set of
 * loading sections.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.pribedor.v2.presentation.home

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.components.AllowPermissionsTile
import app.pribedor.v2.presentation.components.PribedorBadgeBox
import app.pribedor.v2.presentation.components.PribedorFab
import app.pribedor.v2.presentation.components.PribedorImageHeader
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.home.component.FabMenuScreen
import app.pribedor.v2.presentation.home.section.GenericListSection
import app.pribedor.v2.presentation.home.section.KeyDatesCountdownSection
import app.pribedor.v2.presentation.home.section.SectionHeader
import app.pribedor.v2.presentation.home.section.ShortcutsSection
import app.pribedor.v2.presentation.home.section.TextSection
import app.pribedor.v2.presentation.home.tile.InviteCodeTile
import app.pribedor.v2.presentation.home.tile.InvitePartnerTile
import app.pribedor.v2.presentation.schedule.ScheduleDayView
import app.pribedor.v2.presentation.subscription.component.SubscriptionView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomePhotoUploaderRootDestination
import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID

/**
 * Entry point that connects the view model to the stateless page. It converts the view model's
 * state into plain nullable values and callbacks, so the page never reads the state flow directly.
 */
@Composable
fun HomescreenRoot(
    activity: Activity,
    navigator: DestinationsNavigator,
    viewModel: HomescreenViewModel,
) {
    // Keyed on the view model, so these four subscriptions start once per view model instance
    // rather than on every recomposition. Each event receives the effect's CoroutineScope, which
    // Compose cancels when this composable leaves composition or the key changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(HomescreenEvent.SubscribeToHomeChanges(this))
        viewModel.onTriggerEvent(HomescreenEvent.SubscribeToUserChanges(this, navigator))
        viewModel.onTriggerEvent(HomescreenEvent.SubscribeUnreadMessageCount(this))
        viewModel.onTriggerEvent(HomescreenEvent.SubscribeNetworkAvailabilityChanges(this))
    }

    // viewState is null unless the state is BaseViewState.Data, so loading and error states both
    // fall through to the defaults below.
    val state by viewModel.uiState.collectAsState()
    val viewState = (state as? BaseViewState.Data)?.value

    // This effect is also keyed on the view model, so it fires the first time a user appears and
    // not again when the user object changes. If the user becomes null and later non-null, the
    // effect leaves composition and runs again.
    if (viewState?.user != null) {
        LaunchedEffect(viewModel) {
            viewModel.onTriggerEvent(HomescreenEvent.GetUnreadMessageCount(this, viewState.user))
        }
    }

    val unreadMessageCount = viewState?.unreadMessageCount
    val isNetworkAvailable = viewState?.isNetworkAvailable

    // With no data, the fixed loading sections are shown and placeholders is true, so the page
    // keeps its shape while data loads.
    val sections = viewState?.sections ?: HomescreenViewState.LoadingStateSections
    val placeholders = viewState?.sections == null
    val user = viewState?.user

    // The lambda is remembered with its captured values as keys, so children receive the same
    // instance across recompositions unless the activity, navigator or view model changes.
    val viewMore: (HomeScreenSection) -> Unit = remember(viewModel, activity, navigator) {
        {
            viewModel.onTriggerEvent(
                HomescreenEvent.ViewMore(
                    activity = activity,
                    navigator = navigator,
                    section = it,
                ),
            )
        }
    }

    // Passed to InviteCodeTile and forwards the entered code to the view model as a couple-invite
    // event.
    val onUseInviteCode: (String) -> Unit = remember(viewModel) {
        { code: String -> viewModel.onTriggerEvent(HomescreenEvent.UseCoupleInviteCode(code)) }
    }

    HomescreenPage(
        viewModel = viewModel,
        unreadMessageCount = unreadMessageCount,
        isNetworkAvailable = isNetworkAvailable,
        activity = activity,
        sections = sections,
        navigator = navigator,
        placeholders = placeholders,
        onViewMore = viewMore,
        user = user,
        onUseInviteCode = onUseInviteCode,
    )
}

/**
 * Stateless layout of the home screen. It also reads permission and alarm state from the platform,
 * and it owns the open or closed state of the FAB menu.
 */
@Composable
private fun HomescreenPage(
    viewModel: HomescreenViewModel? = null,
    unreadMessageCount: Int? = null,
    isNetworkAvailable: Boolean? = null,
    activity: Activity,
    sections: List<HomeScreenSection>,
    navigator: DestinationsNavigator,
    placeholders: Boolean,
    onViewMore: (HomeScreenSection) -> Unit,
    user: User?,
    onUseInviteCode: (String) -> Unit,
) {
    // The first section is drawn differently from the rest, with its header overlaid on the home
    // image.
    val topSection = sections.firstOrNull()
    // takeLast(size - 1) drops only the first element. For example, sections [A, B, C] give
    // topSection A and remainingSections [B, C]. Zero or one section leaves the remainder empty.
    val remainingSections = if (sections.size > 1) {
        sections.takeLast(sections.size - 1)
    } else {
        listOf()
    }
    // Only used on releases below TIRAMISU, where the runtime permission state tracks the
    // exact-alarm permission.
    val exactAlarmPermissions = listOf(
        Manifest.permission.SCHEDULE_EXACT_ALARM,
    )
    // On API 33 and above, only the notification permission is requested at runtime. Below that,
    // the exact-alarm permission is tracked instead.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.POST_NOTIFICATIONS,
            ),
        )
    } else {
        rememberMultiplePermissionsState(exactAlarmPermissions)
    }
    val context = LocalContext.current
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Read on every recomposition rather than remembered, so the value reflects the system setting
    // at the time the page last recomposed.
    val exactAlarmsPermissionGranted = alarmManager.canScheduleExactAlarms()

    // The permission tile stays visible until both the runtime permissions and exact alarms are
    // granted.
    val permissionsGranted = permissions.allPermissionsGranted && exactAlarmsPermissionGranted

    // Uses plain remember, so the menu closes again if the composable is recreated, for example on
    // a configuration change.
    var isFabMenuOpen by remember { mutableStateOf(false) }

    Scaffold(
        floatingActionButtonPosition = FabPosition.End,
        floatingActionButton = {
            if (isNetworkAvailable == true) {
                // Shown only when network availability is known to be true. A null value, meaning
                // not yet reported, hides the FAB just like false does.
                PribedorFab(
                    modifier = Modifier.padding(start = PribedorSizes.mediumPadding),
                    onClick = { isFabMenuOpen = !isFabMenuOpen },
                    expanded = isFabMenuOpen,
                )
            }
        },
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp), // NO WINDOW INSETS
        content = { topPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(topPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            ) {
                // The top section's header is passed as the content slot of the image header, so
                // it is drawn over the image area.
                HomeImageSection(
                    viewModel = viewModel,
                    unreadMessageCount = unreadMessageCount,
                    isNetworkAvailable = isNetworkAvailable,
                    user = user,
                    navigator = navigator,
                    placeholders = placeholders,
                ) {
                    // Section Header
                    if (topSection != null && placeholders.not()) {
                        // placeholders is passed as false because the surrounding check already
                        // limits this header to loaded data.
                        SectionHeader(
                            modifier = Modifier
                                .padding(horizontal = PribedorSizes.padding),
                            headerTextStyle = pribedorTypography.displayMedium,
                            section = topSection,
                            onViewMoreClicked = {
                                onViewMore(topSection)
                            },
                            placeholders = false,
                        )
                    }
                }
                // Section Content
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Unlike its header, the first section's content is drawn in placeholder mode
                    // too.
                    if (topSection != null) {
                        HomeSectionContent(
                            activity = activity,
                            section = topSection,
                            placeholders = placeholders,
                            navigator = navigator,
                            modifier = Modifier
                                .padding(bottom = PribedorSizes.padding),
                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = PribedorSizes.padding),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The subscription prompt appears only once real data and a user exist,
                        // and only when the user has no valid subscription.
                        if (placeholders.not() && user != null) {
                            if (user.hasValidSubscription()) {
                                // No Subscription Tile
                            } else {
                                SubscriptionView(
                                    modifier = Modifier
                                        .padding(vertical = PribedorSizes.padding),
                                    navigator = navigator,
                                    user = user,
                                )
                            }
                        }
                        if (placeholders.not() && user != null) {
                            // Without a partner, the user sees both an invite-partner tile that
                            // navigates away and a tile for entering a partner's code.
                            if (user.partner == null) {
                                InvitePartnerTile(
                                    navigateToInvitePartner = {
                                        navigator.navigate(InvitePartnerRootDestination)
                                    },
                                    partnerName = user.partnerName(),
                                    modifier = Modifier.padding(bottom = PribedorSizes.padding),
                                )

                                // When the code is completed, it goes straight to onUseInviteCode,
                                // which in the root sends UseCoupleInviteCode to the view model.
                                InviteCodeTile(
                                    onCodeCompleted = onUseInviteCode,
                                    partnerName = user.partnerName(),
                                    modifier = Modifier.padding(bottom = PribedorSizes.padding),
                                )
                            }
                        }
                        if (placeholders.not()) {
                            // Hidden during placeholders. Once data is shown, the tile appears
                            // whenever permissionsGranted is false, including when only exact
                            // alarms are missing.
                            if (permissionsGranted.not()) {
                                AllowPermissionsTile(
                                    modifier = Modifier.padding(bottom = PribedorSizes.padding),
                                    permissionsState = permissions,
                                    text = stringResource(R.string.allow_notifications_label),
                                    iconImageVector = ImageVector.vectorResource(R.drawable.ic_tab_alerts),
                                )
                            }
                        }
                    }
                    // Each remaining section gets its own column with a header and content. Both
                    // follow the same placeholders flag, unlike the top section's header.
                    remainingSections.forEach { section ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                            modifier = Modifier
                                .padding(bottom = PribedorSizes.padding),
                        ) {
                            SectionHeader(
                                modifier = Modifier
                                    .padding(horizontal = PribedorSizes.padding),
                                headerTextStyle = pribedorTypography.displayMedium,
                                section = section,
                                onViewMoreClicked = {
                                    onViewMore(section)
                                },
                                placeholders = placeholders,
                            )
                            HomeSectionContent(
                                activity = activity,
                                section = section,
                                placeholders = placeholders,
                                navigator = navigator,
                            )
                        }
                    }
                }
            }

            AnimatedVisibility(
                isFabMenuOpen,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Closing the menu clears the same flag that the FAB toggles, so the FAB's
                // expanded state and the overlay stay in step.
                FabMenuScreen(
                    onClose = { isFabMenuOpen = false },
                    navigator = navigator,
                )
            }
        },
    )
}

/**
 * Builds the home image header with the logo and the camera and chat buttons in its top bar, and
 * places the given section header as its content.
 */
@Composable
fun HomeImageSection(
    viewModel: HomescreenViewModel? = null,
    unreadMessageCount: Int? = null,
    isNetworkAvailable: Boolean? = null,
    user: User?,
    navigator: DestinationsNavigator,
    placeholders: Boolean,
    sectionHeader: @Composable () -> Unit,
) {
    // A blank home image URL is converted to null, so it is handled the same as a missing one. The
    // placeholder drawable is supplied alongside it.
    PribedorImageHeader(
        imageUrl = user?.homeImageUrl?.ifBlank { null },
        placeholderImageId = R.drawable.home_image_placeholder,
        placeholders = placeholders,
        0.dp,
        topBar = {
            Image(
                modifier =
                    Modifier
                        .padding(start = PribedorSizes.padding)
                        .size(PribedorSizes.smallLogoSize),
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = "Example App",
            )

            if (isNetworkAvailable == true) {
                // The camera and chat buttons appear only when the network is known to be
                // available.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The badge count is fixed at 0 for the camera button.
                    PribedorBadgeBox(
                        count = 0,
                        contentSize = 36.dp,
                    ) {
                        MaterialIconButton(
                            onClick = {
                                // Home image uploader
                                navigator.navigate(HomePhotoUploaderRootDestination)
                            },
                            icon = ImageVector.vectorResource(R.drawable.ic_camera),
                            tint = Color.White,
                        )
                    }
                    // Chat is offered only to users with the CHAT feature flag.
                    if (user != null && user.hasFlag(FeatureFlag.CHAT)) {
                        PribedorBadgeBox(
                            count = unreadMessageCount ?: 0,
                            contentSize = 36.dp,
                        ) {
                            MaterialIconButton(
                                onClick = {
                                    if (user.hasValidSubscription()) {
                                        viewModel?.onTriggerEvent(HomescreenEvent.TrackEvent(event = AnalyticEvent.CHAT_TAPPED))
                                        navigator.navigate(ChatScreenRootDestination())
                                    } else {
                                        // Show subscription
                                        navigator.navigate(SubscriptionRootDestination)
                                    }
                                },
                                icon = ImageVector.vectorResource(R.drawable.ic_chat),
                                tint = Color.White,
                            )
                        }
                    }
                }
            }
        },
        content = sectionHeader,
    )
}

/**
 * Chooses and draws the body of one section from its sectionType. Depending on the type and its
 * entries, it may draw nothing.
 */
@Composable
fun HomeSectionContent(
    activity: Activity,
    section: HomeScreenSection,
    modifier: Modifier = Modifier,
    placeholders: Boolean,
    navigator: DestinationsNavigator,
) {
    when (section.sectionType) {
        // The schedule view is given no entries from the section, only the navigator.
        HomeScreenSectionType.SCHEDULE_VIEW -> {
            ScheduleDayView(
                modifier = modifier
                    .padding(horizontal = PribedorSizes.padding),
                navigator = navigator,
            )
        }

        HomeScreenSectionType.COUNTDOWN_LIST -> {
            // An empty entry list draws nothing for this section, although its header is still
            // drawn by the caller.
            if (section.propertyEntries.isNotEmpty()) {
                KeyDatesCountdownSection(
                    entries = section.propertyEntries,
                    placeholders = placeholders,
                    onEventClick = remember(navigator) {
                        { event: UserCalendarEvent ->
                            when (event.eventType) {
                                // GENERIC events and the grouped shared, couple-time, to-do and
                                // hint types all open the event detail screen.
                                CalendarEventType.GENERIC -> {
                                    navigator.navigate(CalendarEventDetailRootDestination(event.calendarEventId))
                                }

                                CalendarEventType.COUPLE_TIME,
                                CalendarEventType.NON_SHARED,
                                CalendarEventType.SHARED,
                                CalendarEventType.TODO,
                                CalendarEventType.USING_HINTS,
                                -> {
                                    navigator.navigate(CalendarEventDetailRootDestination(event.calendarEventId))
                                }

                                // Birthdays and anniversaries open the edit screen for the
                                // existing event instead of the detail screen.
                                CalendarEventType.BIRTHDAY,
                                CalendarEventType.ANNIVERSARY,
                                -> {
                                    navigator.navigate(MutateCalendarEventRootDestination(existingEventId = event.calendarEventId))
                                }

                                // Tapping a work-hours entry does nothing.
                                CalendarEventType.WORK_HOURS,
                                CalendarEventType.WORK_HOURS_HOLIDAY,
                                -> {
                                    // No action
                                }
                            }
                        }
                    },
                    modifier = modifier,
                )
            }
        }

        HomeScreenSectionType.SHORTCUT_LIST -> {
            // Entries without a shortcut are dropped. If none remain, the section draws nothing.
            val shortcuts = section.propertyEntries.filter { it.shortcut != null }
            if (shortcuts.isNotEmpty()) {
                ShortcutsSection(
                    activity = activity,
                    entries = shortcuts,
                    navigator = navigator,
                    modifier = modifier
                        .padding(bottom = PribedorSizes.padding)
                        .layout { measurable, constraints ->
                            val overlap = PribedorSizes.shortcutSectionOverlap.roundToPx()
                            // The section is measured normally, then reports a height reduced by
                            // the overlap and is placed shifted up by the same amount. For
                            // example, a 200 px section with a 24 px overlap reports 176 px and is
                            // drawn from y = -24, so it rises into the content above while its
                            // bottom edge stays where the reported height ends.
                            val placeable = measurable.measure(constraints)
                            layout(
                                width = placeable.width,
                                height = placeable.height - overlap,
                            ) {
                                placeable.placeRelative(
                                    x = 0,
                                    y = -overlap,
                                )
                            }
                        },
                )
            }
        }

        // Promotional sections draw nothing here.
        HomeScreenSectionType.PROMOTIONAL_LIST -> {
        }

        HomeScreenSectionType.TEXT -> {
            // Only the first entry's text is used. The section is skipped when that text is
            // absent, and a null title becomes an empty string.
            if (section.propertyEntries.firstOrNull()?.text != null) {
                TextSection(
                    title = section.title ?: "",
                    body = section.propertyEntries.firstOrNull()?.text ?: "",
                    viewMoreButton = section.viewMoreButton,
                    modifier = modifier
                        .padding(horizontal = PribedorSizes.padding),
                )
            }
        }

        HomeScreenSectionType.GENERIC_LIST -> {
            if (section.propertyEntries.isNotEmpty()) {
                // Skipped when there are no entries. The four callbacks are each remembered
                // against the values they capture.
                GenericListSection(
                    entries = section.propertyEntries,
                    placeholders = placeholders,
                    navigateToNewEvent = remember(navigator) {
                        { date: OffsetDateTime ->
                            val calendarEvent =
                                CalendarEventHelpers.emptyEvent().copy(
                                    startTime = date,
                                    endTime = date.plusHours(2),
                                    shared = true,
                                )
                            // The new event starts as a copy of an empty event with a fixed
                            // two-hour, shared slot. For example, a 10:00 date gives 10:00 to
                            // 12:00.
                            navigator.navigate(MutateCalendarEventRootDestination(existingEventId = null, newEvent = calendarEvent))
                        }
                    },
                    navigateToUrl = remember(activity, navigator) {
                        { url: String ->
                            UniversalNavigator.openUrl(context = activity, navigator = navigator, url = url)
                        }
                    },
                    navigateToEvent = remember(navigator) {
                        { id: UUID, _: OffsetDateTime ->
                            // Event
                            navigator.navigate(CalendarEventDetailRootDestination(eventId = id))
                        }
                    },
                    onNavigationButtonClicked = remember(activity, navigator) {
                        { button: NavigationButton ->
                            UniversalNavigator.navigate(
                                activity = activity,
                                navigator = navigator,
                                type = button.type,
                                entityType = button.navigateToEntityType,
                                entityId = button.navigateToEntityId,
                                screenId = button.navigateToScreenId,
                                url = button.navigateToUrl,
                                eventDate = button.eventDate,
                            )
                        }
                    },
                    modifier = modifier,
                )
            }
        }

        // Action list sections draw nothing here.
        HomeScreenSectionType.ACTION_LIST -> {
        }
    }
}
