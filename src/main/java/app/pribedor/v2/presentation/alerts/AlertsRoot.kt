package app.pribedor.v2.presentation.alerts

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.notification.UserNotificationState
import app.pribedor.v2.presentation.alerts.components.AlertEntry
import app.pribedor.v2.presentation.alerts.components.AlertsStateSelector
import app.pribedor.v2.presentation.alerts.components.NoAlertsView
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTitleBar
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

@Composable
fun AlertsRoot(
    activity: Activity,
    navigator: DestinationsNavigator,
    filtersViewModel: PribedorFiltersViewModel,
    viewModel: AlertsViewModel
) {
    // Keyed on the view model, so this runs once per instance; each event gets the effect's
    // coroutine scope, which Compose cancels when AlertsRoot leaves composition or the view model
    // changes. LoadAlerts is sent after all five subscribe events.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(AlertsEvent.SubscribeToAlertEntryChanges(this))
        viewModel.onTriggerEvent(AlertsEvent.SubscribeToCategoryChanges(this))
        viewModel.onTriggerEvent(AlertsEvent.SubscribeUserChanges(this))
        viewModel.onTriggerEvent(AlertsEvent.SubscribeNetworkAvailabilityChanges(this))
        viewModel.onTriggerEvent(AlertsEvent.SubscribeToCustomColorChanges(this))
        viewModel.onTriggerEvent(AlertsEvent.LoadAlerts)
    }

    val state by viewModel.uiState.collectAsState()

    // Null for every state except Data, so a Loading state renders no page content.
    val viewState = (state as? BaseViewState.Data)?.value

    AlertsScreen(
        filtersViewModel = filtersViewModel,
        navigator = navigator
    ) {
        // Loading shares the Data branch but reaches AlertsPage only when viewState and its
        // entries are both non-null, which rules out Loading and a Data state whose entries are
        // null.
        when (val stateValue = state) {
            is BaseViewState.Data, BaseViewState.Loading -> {
                val alertsViewState = viewState
                val loadedEntries = alertsViewState?.entries
                if (alertsViewState != null && loadedEntries != null) {
                    AlertsPage(
                        user = alertsViewState.user,
                        entries = loadedEntries,
                        categoriesById = alertsViewState.categoriesById,
                        activity = activity,
                        navigator = navigator,
                        isNetworkAvailable = alertsViewState.isNetworkAvailable,
                        customColors = alertsViewState.customColors
                    )
                }
            }
            is BaseViewState.Empty -> EmptyView()
            is BaseViewState.Error -> ErrorView(
                throwable = stateValue.throwable,
                navigator = navigator,
                action = { viewModel.onTriggerEvent(AlertsEvent.LoadAlerts) }
            )
        }
    }
}

@Composable
private fun AlertsScreen(
    filtersViewModel: PribedorFiltersViewModel,
    navigator: DestinationsNavigator,
    content: @Composable() () -> Unit
) {
    // The title bar is built with withFilters = false.
    Scaffold(
        topBar = {
            Column(modifier = Modifier.fillMaxWidth()) {
                PribedorTitleBar(
                    title = stringResource(R.string.alerts),
                    withFilters = false,
                    navigator = navigator,
                    filtersViewModel = filtersViewModel,
                )
            }
        }
    ) {
        // Fills the scaffold body with the primary theme colour behind whatever the caller
        // renders.
        Column(modifier = Modifier.fillMaxSize().background(pribedorColors.primary)) {
            content()
        }
    }
}

@Composable
private fun AlertsPage(
    user: User? = null,
    entries: List<UserNotificationEntry>,
    categoriesById: Map<UUID, UserCategory> = emptyMap(),
    activity: Activity,
    navigator: DestinationsNavigator,
    isNetworkAvailable: Boolean? = null,
    customColors: CustomColors
) {
    // Starts on NEW and is reset to NEW whenever AlertsPage leaves composition, for example while
    // the root shows another branch.
    var selectedState by remember { mutableStateOf(UserNotificationState.NEW) }

    fun eventFor(entry: UserNotificationEntry): UserCalendarEvent? = entry.calendarEvent

    // Todos of the child entries if there are any, otherwise the entry's own todo
    fun todosFor(entry: UserNotificationEntry): List<UserTodo> =
        entry.children?.mapNotNull { child -> child.todo } ?: listOfNotNull(entry.todo)

    Column(modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
    ) {
        // The selector reports the tapped state back, and writing it here recomposes the filter
        // and list below.
        AlertsStateSelector(selectedState) {
            selectedState = it
        }

        Spacer(modifier = Modifier.height(PribedorSizes.smallPadding))

        // An entry passes only when its read flag matches the tab: with read flags [true, false,
        // false], NEW keeps two entries and READ keeps one. Any other selected state keeps none.
        val filteredEntries = entries.filter {
            (selectedState == UserNotificationState.READ && it.read)
                || selectedState == UserNotificationState.NEW && !it.read
        }

        // Only adds a message; the list below is still composed and shows just its two spacers.
        if (filteredEntries.isEmpty()) {
            NoAlertsView()
        }

        val alertsListState = rememberLazyListState()

        LazyColumn(
            state = alertsListState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Items are keyed by notificationEntryId, so the same entry keeps its item state
            // across tab switches and reloads, and Compose rejects two entries with the same id.
            itemsIndexed(
                items = filteredEntries,
                key = { _, item -> item.notificationEntryId },
            ) { _, userNotificationEntry ->
                val event = eventFor(userNotificationEntry)
                // A category is found only when the entry has a calendar event whose categoryId is
                // in categoriesById; otherwise it is null.
                val category = event?.categoryId?.let { categoriesById[it] }

                AlertEntry(
                    user = user,
                    entry = userNotificationEntry,
                    event = event,
                    eventCategory = category,
                    todos = todosFor(userNotificationEntry),
                    notificationState = selectedState,
                    navigator = navigator,
                    isNetworkAvailable = isNetworkAvailable,
                    activity = activity,
                    customColors = customColors,
                )
            }

            item {
                Spacer(modifier = Modifier.height(8.dp))
            }

        }
    }
}

/**
 * Wraps an empty body in PribedorTheme, so this preview renders no screen content.
 */
@Composable
@Preview
fun PreviewUpdatesScreen() {
    PribedorTheme {
    }
}
