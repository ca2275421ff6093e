/*
 * Shows the calendar-connections screen, where the user picks which device and directly connected
 * calendars to sync and whether each one shares event details. CalendarConnectionsRoot wraps the
 * screen in a page scaffold whose footer sends a Save event carrying the continue callback.
 * CalendarConnectionsScreen reads the view model's state and, for Data or Loading, places the page
 * behind a calendar-permission check. CalendarConnectionsPage loads calendars on first composition
 * and on every resume, then splits the connections into device, direct and other groups, each
 * drawn through CalendarConnectionGroup and CalendarConnectionEntry. Selection changes go to the
 * view model as queued events, and the view model's isCalendarSelected decides each checkbox
 * state.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.pribedor.R
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorCheckbox
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.OnLifecycleEvent
import app.pribedor.v2.presentation.components.WithPermissions
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.calendar.connections.external.ConnectExternalCalendarButtons
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Pairs the screen with a save footer, using one view model instance for both, so the Save event
 * and the queued selection events reach the same view model. The content slot receives the screen
 * as a composable argument, which lets the caller place it inside its own layout.
 * footerBackgroundColor paints only the footer.
 */
@Composable
fun CalendarConnectionsRoot(
    onContinue: () -> Unit,
    saveButtonText: String,
    oAuthOrigin: OAuthOrigin,
    autoSelect: Boolean,
    navigator: DestinationsNavigator,
    footerBackgroundColor: Color = pribedorColors.primary,
    viewModel: CalendarConnectionsViewModel = hiltViewModel<CalendarConnectionsViewModel>(),
    topBar: @Composable () -> Unit,
    withVerticalScroll: Boolean = true,
    content: @Composable (@Composable () -> Unit) -> Unit,
) {
    // onContinue is never called here directly. It travels inside the Save event, so whether and
    // when it runs depends on how the view model handles Save.
    PribedorPageScaffold(
        topBar = {
            topBar()
        },
        bottomBar = {
            Footer(
                onSave = { viewModel.onTriggerEvent(CalendarConnectionsEvent.Save(onContinue)) },
                saveButtonText = saveButtonText,
                modifier = Modifier.background(footerBackgroundColor)
            )
        },
        withVerticalScroll = withVerticalScroll,
        indent = 0.dp,
        content = {
            content {
                // Permission colours are fixed here: the text follows dark mode and the background
                // is blue. titlesColor keeps the screen's default.
                CalendarConnectionsScreen(
                    oAuthOrigin = oAuthOrigin,
                    autoSelect = autoSelect,
                    permissionTextColor = if (pribedorDarkMode) Color.White else Color.Black,
                    permissionBackgroundColor = blue,
                    navigator = navigator,
                    viewModel = viewModel,
                )
            }
        }
    )
}

/**
 * Renders the body according to the view model's uiState. The optional callbacks default to no-ops
 * and only let a caller observe selection changes, direct-connect taps and permission prompts
 * alongside the view model events.
 */
@Composable
fun CalendarConnectionsScreen(
    oAuthOrigin: OAuthOrigin,
    autoSelect: Boolean,
    titlesColor: Color = if (pribedorDarkMode) Color.White else Color.Black,
    permissionTextColor: Color,
    permissionBackgroundColor: Color,
    navigator: DestinationsNavigator,
    viewModel: CalendarConnectionsViewModel,
    onCalendarSelectionChanged: (Boolean) -> Unit = { /* Do Nothing */ },
    onDirectConnectButtonTapped: (source: CalendarSource) -> Unit = { /* Do Nothing */ },
    onDirectConnectWarningButtonTapped: (source: CalendarSource, directConnection: Boolean) -> Unit =
        { source, directConnection -> },
    onPermissionsPrompted: () -> Unit = { /* Do Nothing */ }
) {
    // collectAsState recomposes this function whenever uiState emits, so each state change re-runs
    // the when below.
    val screenState = viewModel.uiState.collectAsState()

    when (val state = screenState.value) {
        is BaseViewState.Data, BaseViewState.Loading -> {
            // Loading shares the Data branch so the page layout appears at once. With no data the
            // list is null and is replaced by five null entries, which render as placeholder rows.
            val calendarConnections = (state as? BaseViewState.Data)?.value?.calendarConnections
            // Each load request sends LoadCalendars with autoSelect and then
            // SubscribeCalendarChanges, in that order. onCalendarSelectionChanged receives true
            // when a sync is queued and false when an unsync is queued; the share-details toggle
            // never calls it.
            CalendarConnectionsPermissionCheck(
                permissionTextColor = permissionTextColor,
                permissionBackgroundColor = permissionBackgroundColor,
                onPermissionsPrompted = onPermissionsPrompted,
                content = {
                    CalendarConnectionsPage(
                        launchedEffectKey = viewModel,
                        loadCalendars = {
                            viewModel.onTriggerEvent(CalendarConnectionsEvent.LoadCalendars(autoSelect))
                            viewModel.onTriggerEvent(CalendarConnectionsEvent.SubscribeCalendarChanges)
                        },
                        calendarConnections = calendarConnections ?: List(5) { null },
                        onSyncCalendar = { calendarConnection ->
                            viewModel.onTriggerEvent(CalendarConnectionsEvent.QueueSyncCalendar(calendarConnection))
                            onCalendarSelectionChanged(true)
                        },
                        onRemoveSyncedCalendar = { connection ->
                            viewModel.onTriggerEvent(CalendarConnectionsEvent.QueueUnsyncCalendar(connection))
                            onCalendarSelectionChanged(false)
                        },
                        onToggleShareEventDetails = { connection, shareEventDetails ->
                            viewModel.onTriggerEvent(
                                CalendarConnectionsEvent.QueueCalendarShareDetailsChange(
                                    connection,
                                    shareEventDetails
                                )
                            )
                        },
                        isCalendarSelected = viewModel::isCalendarSelected,
                        oAuthOrigin = oAuthOrigin,
                        titlesColor = titlesColor,
                        onDirectConnectButtonTapped = onDirectConnectButtonTapped,
                        onDirectConnectWarningButtonTapped = onDirectConnectWarningButtonTapped
                    )
                }
            )
        }

        is BaseViewState.Empty -> EmptyView()

        is BaseViewState.Error -> {
            val error = (screenState.value as BaseViewState.Error).throwable
            // Retry re-sends LoadCalendars with the same autoSelect value. Unlike the page's load,
            // it sends no SubscribeCalendarChanges.
            ErrorView(throwable = error, navigator = navigator) {
                viewModel.onTriggerEvent(CalendarConnectionsEvent.LoadCalendars(autoSelect))
            }
        }
    }
}

/**
 * Passes WithPermissions the list of both calendar permissions, an error image built from a large
 * calendar icon on the given background, and the rationale title and message from resources. The
 * page itself goes in as content.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CalendarConnectionsPermissionCheck(
    permissionTextColor: Color,
    permissionBackgroundColor: Color,
    onPermissionsPrompted: () -> Unit,
    content: @Composable () -> Unit,
) {
    val permissions = listOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )
    val title = stringResource(R.string.calendar_permission_rationale_dialog_title)
    val message = stringResource(R.string.calendar_permission_rationale_dialog_message)

    WithPermissions(
        permissions = permissions,
        errorImage = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(permissionBackgroundColor)
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content description is a fixed English string, not a string resource.
                Icon(
                    imageVector = Icons.Filled.CalendarMonth,
                    contentDescription = "Calendar Permissions",
                    modifier = Modifier.size(128.dp),
                    tint = Color.White
                )
            }
        },
        errorTitle = title,
        errorContent = message,
        textColor = permissionTextColor,
        onPermissionsPrompted = onPermissionsPrompted,
        content = content
    )
}

/**
 * Builds the grouped list from a flat list in which a null entry is a loading placeholder. The
 * three loops below partition the non-null entries. A connection with an external calendar always
 * goes to the direct group, even if it also has a device calendar. One with only a device calendar
 * goes to the device group, and one with neither goes to other. Within each map, every distinct
 * key becomes its own CalendarConnectionGroup.
 */
@Composable
internal fun CalendarConnectionsPage(
    launchedEffectKey: Any,
    loadCalendars: () -> Unit,
    calendarConnections: List<CalendarConnection?>,
    onSyncCalendar: (CalendarConnection) -> Unit,
    onRemoveSyncedCalendar: (CalendarConnection) -> Unit,
    onToggleShareEventDetails: (CalendarConnection, Boolean) -> Unit,
    oAuthOrigin: OAuthOrigin,
    isCalendarSelected: (CalendarConnection?) -> Boolean,
    titlesColor: Color = if (pribedorDarkMode) Color.White else Color.Black,
    onDirectConnectButtonTapped: (source: CalendarSource) -> Unit = { /* Do Nothing */ },
    onDirectConnectWarningButtonTapped: (source: CalendarSource, directConnection: Boolean) -> Unit = { source, directConnection -> }
) {
    // Runs loadCalendars once when the page enters composition and again whenever
    // launchedEffectKey changes. The screen passes the view model itself as the key, so a new view
    // model instance triggers a reload.
    LaunchedEffect(launchedEffectKey) {
        loadCalendars()
    }

    // Every ON_RESUME reported by OnLifecycleEvent calls loadCalendars again, so returning to the
    // screen refreshes the list. All other lifecycle events are ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                loadCalendars()
            }
            else -> {
                // Do Nothing
            }
        }
    }

    // These maps are plain locals, rebuilt from the current list on every recomposition.
    // mutableMapOf keeps insertion order, so groups appear in the order their first member appears
    // in calendarConnections. Example: [A(device, email x), C(external, id u), B(device, email x)]
    // gives device {x: [A, B]} and external {u: [C]}.
    val deviceCalendarConnections = mutableMapOf<String?, MutableList<CalendarConnection?>>()
    val externalCalendarConnections = mutableMapOf<String?, MutableList<CalendarConnection?>>()
    val otherCalendarConnections = mutableMapOf<String?, MutableList<CalendarConnection?>>()

    // Null entries are loading placeholders and belong to the device group
    for (calendarConnection in calendarConnections) {
        // A null entry passes through the trailing check. Because its key is also null, all
        // placeholders gather in one group under the null key.
        if ((calendarConnection?.deviceCalendar != null && calendarConnection.externalCalendar == null) || calendarConnection == null) {
            // Device entries are keyed by the device account email, falling back to the synced
            // calendar's externalUserId. If both are null, the entry joins the null-key group
            // alongside any placeholders.
            val email = calendarConnection?.deviceCalendar?.emailAddress ?: calendarConnection?.syncedCalendar?.externalUserId
            deviceCalendarConnections.getOrPut(email) { mutableListOf() }.add(calendarConnection)
        }
    }

    for (calendarConnection in calendarConnections) {
        // Only externalCalendar is checked, so an entry with both a device and an external
        // calendar lands here and not in the device group.
        if (calendarConnection?.externalCalendar != null) {
            // Grouped by the external account id, so calendars from one connected account stay
            // together.
            val externalUserId = calendarConnection.externalCalendar?.externalUserId
            externalCalendarConnections.getOrPut(externalUserId) { mutableListOf() }.add(calendarConnection)
        }
    }

    for (calendarConnection in calendarConnections) {
        // The trailing non-null check keeps placeholders out of this group.
        if (calendarConnection?.deviceCalendar == null && calendarConnection?.externalCalendar == null && calendarConnection != null) {
            // deviceCalendar is already known to be null here, so the key is always the synced
            // calendar's externalUserId, or null.
            val email = calendarConnection.deviceCalendar?.emailAddress ?: calendarConnection.syncedCalendar?.externalUserId
            otherCalendarConnections.getOrPut(email) { mutableListOf() }.add(calendarConnection)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Device calendars
            CalendarConnectionGroupHeader(
                title = stringResource(R.string.device_calendars),
                description = stringResource(R.string.calendars_description),
                color = titlesColor
            )

            // The device header above is always shown. Only device groups get isDeviceConnection =
            // true, which makes their source row read the device calendar's email.
            if (deviceCalendarConnections.isNotEmpty()) {
                deviceCalendarConnections.values.forEach { calendarConnections ->
                    CalendarConnectionGroup(
                        calendarConnections = calendarConnections,
                        onSyncCalendar = onSyncCalendar,
                        onRemoveSyncedCalendar = onRemoveSyncedCalendar,
                        onToggleShareEventDetails = onToggleShareEventDetails,
                        isCalendarSelected = isCalendarSelected,
                        isDeviceConnection = true
                    )
                }
            }

            // Direct connections
            CalendarConnectionGroupHeader(
                title = stringResource(R.string.direct_connect),
                description = stringResource(R.string.direct_connection_description),
                color = titlesColor
            )

            // The direct-connect header above and the connect buttons below appear even when there
            // are no external connections.
            if (externalCalendarConnections.isNotEmpty()) {
                externalCalendarConnections.values.forEach { calendarConnections ->
                    CalendarConnectionGroup(
                        calendarConnections = calendarConnections,
                        onSyncCalendar = onSyncCalendar,
                        onRemoveSyncedCalendar = onRemoveSyncedCalendar,
                        onToggleShareEventDetails = onToggleShareEventDetails,
                        isCalendarSelected = isCalendarSelected
                    )
                }
            }

            // Taps on these buttons go only to the callbacks passed in; this page sends no view
            // model event for them.
            ConnectExternalCalendarButtons(
                origin = oAuthOrigin,
                modifier = Modifier.padding(vertical = 24.dp),
                onButtonTapped = onDirectConnectButtonTapped,
                onWarningButtonTapped = onDirectConnectWarningButtonTapped
            )

            // Other Calendars
            if (otherCalendarConnections.isNotEmpty()) {
                // Unlike the other two sections, this header is drawn only when at least one
                // other-calendar connection exists.
                CalendarConnectionGroupHeader(
                    title = stringResource(R.string.other_calendars),
                    description = stringResource(R.string.other_calendars_description),
                    color = titlesColor
                )

                otherCalendarConnections.values.forEach { calendarConnections ->
                    CalendarConnectionGroup(
                        calendarConnections = calendarConnections,
                        onSyncCalendar = onSyncCalendar,
                        onRemoveSyncedCalendar = onRemoveSyncedCalendar,
                        onToggleShareEventDetails = onToggleShareEventDetails,
                        isCalendarSelected = isCalendarSelected
                    )
                }
            }
        }
    }
}

/**
 * Bottom bar with one full-width save button. In dark mode the button is white with black text;
 * otherwise it is black with white text.
 */
@Composable
private fun Footer(
    onSave: () -> Unit,
    saveButtonText: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PribedorButton(
            onClick = onSave,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = if (pribedorDarkMode) Color.White else Color.Black,
            content = {
                Text(
                    saveButtonText,
                    color = if (pribedorDarkMode) Color.Black else Color.White
                )
            }
        )
    }
}

/**
 * Section heading: a title in displayMedium style above a description in the default style, both
 * in the given colour, with 24dp of vertical padding around them.
 */
@Composable
private fun CalendarConnectionGroupHeader(title: String, description: String, color: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(title, color = color, style = pribedorTypography.displayMedium)
        Text(description, color = color)
    }
}

/**
 * Renders one account's connections under a header row taken from the first entry alone: its
 * source name and an email address. Device groups take the email from deviceCalendar and all
 * others from externalCalendar. In the other-calendars group externalCalendar is always null, so
 * any source row there shows the unknown string.
 */
@Composable
private fun CalendarConnectionGroup(
    calendarConnections: List<CalendarConnection?>,
    onSyncCalendar: (CalendarConnection) -> Unit,
    onRemoveSyncedCalendar: (CalendarConnection) -> Unit,
    onToggleShareEventDetails: (CalendarConnection, Boolean) -> Unit,
    isCalendarSelected: (CalendarConnection?) -> Boolean,
    isDeviceConnection: Boolean = false
) {
    // Guards only against an empty list; a list of nulls still renders its placeholder entries.
    if (calendarConnections.isNotEmpty()) {
        // Because of the guard, this is null only when the first entry is a placeholder.
        val displayedCalendarConnection = calendarConnections.firstOrNull()
        val source = displayedCalendarConnection?.source()
        val emailAddress = if (isDeviceConnection) {
            displayedCalendarConnection?.deviceCalendar?.emailAddress
        } else {
            displayedCalendarConnection?.externalCalendar?.emailAddress
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Calendar Source Row
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Nothing is drawn in this row when the first entry is null or its source() is
                // null, though the row's bottom padding still applies.
                source?.let {
                    Text(text = "${it.name} ", color = grey)
                    Text(text = stringResource(R.string.dash_s, emailAddress ?: stringResource(R.string.unknown)), color = grey)
                }
            }

            // Calendar Connections in Group
            if (calendarConnections.filterNotNull().isNotEmpty()) {
                // The divider appears only when the group has at least one real connection, so an
                // all-placeholder group has none.
                Divider(thickness = 0.5.dp, color = grey)
            }

            // Every entry, placeholders included, gets its own card.
            calendarConnections.forEach { connection ->
                CalendarConnectionEntry(
                    calendarConnection = connection,
                    onSyncToggled = {
                        connection?.let {
                            // The checkbox's new value is ignored, and the direction comes from
                            // isCalendarSelected instead. Tapping a selected calendar queues an
                            // unsync, and tapping an unselected one queues a sync. Null
                            // placeholders do nothing on tap.
                            if (isCalendarSelected(connection)) {
                                onRemoveSyncedCalendar(connection)
                            } else {
                                onSyncCalendar(connection)
                            }
                        }
                    },
                    onShareEventDetailsToggled = { checked ->
                        connection?.let {
                            // Forwards the switch's new value together with the connection;
                            // placeholder rows ignore it.
                            onToggleShareEventDetails(connection, checked)
                        }
                    },
                    modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                    isCalendarSelected = isCalendarSelected
                )
            }
        }
    }
}

/**
 * Card for one connection. A null connection draws the placeholder effect over the card and shows
 * the unknown name, and its checkbox reflects isCalendarSelected(null).
 */
@Composable
internal fun CalendarConnectionEntry(
    calendarConnection: CalendarConnection?,
    onSyncToggled: (Boolean) -> Unit,
    onShareEventDetailsToggled: (Boolean) -> Unit,
    modifier: Modifier,
    isCalendarSelected: (CalendarConnection?) -> Boolean
) {
    // clip comes before background, so the background fills the large rounded shape. The
    // placeholder uses its own 8dp rounded shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(pribedorShapes.large)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .placeholder(calendarConnection == null, shape = RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // checked is read from isCalendarSelected on each composition rather than held
            // locally. onSyncToggled decides what a tap queues.
            PribedorCheckbox(
                checked = isCalendarSelected(calendarConnection),
                onCheckedChange = onSyncToggled,
                uncheckedColor = if (pribedorDarkMode) darkerGray else Color.White
            )

            // Calendar Name & Share Event Details
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name falls back from the device calendar to the synced calendar to the
                // external calendar. If all three are null, the unknown string is shown.
                val calendarName = calendarConnection?.deviceCalendar?.name ?: calendarConnection?.syncedCalendar?.name ?: calendarConnection?.externalCalendar?.name

                Text(
                    calendarName ?: stringResource(R.string.unknown),
                    modifier = Modifier,
                    color = if (pribedorDarkMode) Color.White else Color.Black
                )

                // The share-details switch is shown only for selected calendars, so deselecting a
                // calendar hides the option.
                if (isCalendarSelected(calendarConnection)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null connection shows the switch off even when isCalendarSelected
                        // returns true, as in the share-entry previews.
                        PribedorSwitch(
                            checked = calendarConnection != null && calendarConnection.shareEventDetails,
                            onCheckedChange = onShareEventDetailsToggled,
                            modifier = Modifier.fillMaxWidth(),
                            padding = PaddingValues(),
                            backgroundColor = if (pribedorDarkMode) darkerGray else Color.White,
                            label = stringResource(R.string.share_event_details),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each entry preview uses a null connection, so it shows the placeholder card. This one is
 * unselected, in the light theme.
 */
@Preview(name = "Entry", showBackground = false)
@Composable
private fun PreviewCalendarConnectionEntry() = PribedorTheme {
    CalendarConnectionEntry(
        calendarConnection = null,
        onSyncToggled = {},
        onShareEventDetailsToggled = {},
        modifier = Modifier,
        isCalendarSelected = { false }
    )
}


/**
 * Selected null entry: the share-details switch is shown, unchecked because the connection is
 * null.
 */
@Preview(name = "Share entry", showBackground = false)
@Composable
private fun PreviewCalendarConnectionEntryWithShareEventDetails() = PribedorTheme {
    CalendarConnectionEntry(
        calendarConnection = null,
        onSyncToggled = {},
        onShareEventDetailsToggled = {},
        modifier = Modifier,
        isCalendarSelected = { true }
    )
}

/**
 * Page preview with five nulls, matching what the screen passes while loading. loadCalendars is a
 * no-op here, and the first OAuthOrigin constant is used.
 */
@Preview(name = "Page", showBackground = true)
@Composable
private fun PreviewCalendarConnectionsPage() = PribedorTheme {
    CalendarConnectionsPage(
        launchedEffectKey = Unit,
        loadCalendars = {},
        calendarConnections = List(5) { null },
        onSyncCalendar = {},
        onRemoveSyncedCalendar = {},
        onToggleShareEventDetails = { _, _ -> },
        oAuthOrigin = OAuthOrigin.values().first(),
        isCalendarSelected = { false }
    )
}

/**
 * Dark-theme counterpart of the unselected entry preview.
 */
@Preview(name = "Entry", showBackground = false)
@Composable
private fun PreviewCalendarConnectionEntryDarkMode() = PribedorTheme(true) {
    CalendarConnectionEntry(
        calendarConnection = null,
        onSyncToggled = {},
        onShareEventDetailsToggled = {},
        modifier = Modifier,
        isCalendarSelected = { false }
    )
}

/**
 * Dark-theme counterpart of the page preview, again with five placeholder entries.
 */
@Preview(name = "Page", showBackground = true)
@Composable
private fun PreviewCalendarConnectionsPageDarkMode() = PribedorTheme(true) {
    CalendarConnectionsPage(
        launchedEffectKey = Unit,
        loadCalendars = {},
        calendarConnections = List(5) { null },
        onSyncCalendar = {},
        onRemoveSyncedCalendar = {},
        onToggleShareEventDetails = { _, _ -> },
        oAuthOrigin = OAuthOrigin.values().first(),
        isCalendarSelected = { false }
    )
}

/**
 * Dark-theme counterpart of the selected share-entry preview.
 */
@Preview(name = "Share entry", showBackground = false)
@Composable
private fun PreviewCalendarConnectionEntryWithShareEventDetailsDarkMode() = PribedorTheme(true) {
    CalendarConnectionEntry(
        calendarConnection = null,
        onSyncToggled = {},
        onShareEventDetailsToggled = {},
        modifier = Modifier,
        isCalendarSelected = { true }
    )
}
