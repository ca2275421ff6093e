/*
 * Renders the onboarding step where the user connects calendars. It reuses the calendar
 * connections screen and its view model, and turns user actions into onboarding analytics events
 * or state changes. OnboardingConnectCalendarsRoot builds the callbacks that talk to the
 * onboarding view model. ConnectCalendarsPage owns the connections view model, wraps the content
 * in the onboarding scaffold and picks the next destination. On continue, the page sends a save
 * event to the connections view model and then calls the completion callback. On skip, only the
 * skip callback runs.
 */
package app.pribedor.v2.presentation.onboarding.screen

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.UserCalendarConfigurationState
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsEvent
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsScreen
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsViewModel
import app.pribedor.v2.presentation.more.calendar.connections.CalendarConnectionsViewState
import app.pribedor.v2.presentation.onboarding.OnboardingEvent
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.component.OnboardingPageScaffold
import com.ramcosta.composedestinations.generated.destinations.OnboardingInvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.OnboardingNotificationsRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun OnboardingConnectCalendarsRoot(
    navigator: DestinationsNavigator,
    viewModel: OnboardingViewModel
) {
    // Skipping is the only callback that changes onboarding state: it records
    // NO_CONFIGURED_CALENDARS before tracking the skip. Every other callback only sends a tracking
    // event.
    ConnectCalendarsPage(
        navigator = navigator,
        onSkip = {
            viewModel.onTriggerEvent(
                OnboardingEvent.SetCalendarConfigurationState(
                    calendarConfigurationState = UserCalendarConfigurationState.NO_CONFIGURED_CALENDARS
                )
            )
            viewModel.onTriggerEvent(
                OnboardingEvent.TrackEvent(event = AnalyticEvent.ONBOARDING_CALENDAR_SELECTION_SKIPPED)
            )
        },
        onComplete = {
            viewModel.onTriggerEvent(
                OnboardingEvent.TrackEvent(event = AnalyticEvent.ONBOARDING_CALENDAR_SELECTION_COMPLETED)
            )
        },
        onCalendarSelectionChanged = { isSelected ->
            viewModel.onTriggerEvent(
                OnboardingEvent.TrackEvent(
                    event = if (isSelected) AnalyticEvent.ONBOARDING_CALENDAR_SELECTED
                    else AnalyticEvent.ONBOARDING_CALENDAR_DESELECTED
                )
            )
        },
        onDirectConnectButtonTapped = { source ->
            when (source) {
                // Only taps for Microsoft and Google are tracked. Any other source reaches the
                // else branch and sends nothing.
                CalendarSource.MICROSOFT ->
                    viewModel.onTriggerEvent(
                        OnboardingEvent.TrackEvent(event = AnalyticEvent.ONBOARDING_DIRECT_CONNECT_OUTLOOK_TAPPED)
                    )
                CalendarSource.GOOGLE ->
                    viewModel.onTriggerEvent(
                        OnboardingEvent.TrackEvent(event = AnalyticEvent.ONBOARDING_DIRECT_CONNECT_GOOGLE_TAPPED)
                    )
                else -> Unit
            }
        },
        onDirectConnectWarningButtonTapped = { source, shouldContinue ->
            if (source == CalendarSource.MICROSOFT) {
                // Warning choices are tracked only for Microsoft. A shouldContinue of true maps to
                // the continue event and false maps to the cancel event. For other sources, no
                // event is sent.
                viewModel.onTriggerEvent(
                    OnboardingEvent.TrackEvent(
                        event = if (shouldContinue) AnalyticEvent.ONBOARDING_DIRECT_CONNECT_OUTLOOK_WARNING_CONTINUE_TAPPED
                        else AnalyticEvent.ONBOARDING_DIRECT_CONNECT_OUTLOOK_WARNING_CANCEL_TAPPED
                    )
                )
            }
        },
        onPermissionsPrompted = {
            viewModel.onTriggerEvent(
                OnboardingEvent.TrackEvent(event = AnalyticEvent.ONBOARDING_CALENDAR_PERMISSION_PROMPTED)
            )
        }
    )
}

/**
 * The connections view model comes from Hilt by default. The same instance is handed to
 * CalendarConnectionsScreen, so the Save event sent on continue works on the state that screen has
 * been editing.
 */
@Composable
private fun ConnectCalendarsPage(
    navigator: DestinationsNavigator,
    onSkip: () -> Unit,
    onComplete: () -> Unit,
    onCalendarSelectionChanged: (Boolean) -> Unit,
    onDirectConnectButtonTapped: (CalendarSource) -> Unit,
    onDirectConnectWarningButtonTapped: (CalendarSource, Boolean) -> Unit,
    onPermissionsPrompted: () -> Unit,
    connectionsViewModel: CalendarConnectionsViewModel = hiltViewModel()
) {
    val calendarConnectionsViewState by connectionsViewModel.uiState.collectAsState()
    // deviceCalendars is non-null only while the state is Data. Loading or any other state leaves
    // it null, which keeps the continue button disabled.
    val deviceCalendars = if (calendarConnectionsViewState is BaseViewState.Data) {
        (calendarConnectionsViewState as BaseViewState.Data<CalendarConnectionsViewState>).value.deviceCalendars
    } else null

    // The fixed progress of 0.6f places this page at 60% of the onboarding progress indicator.
    OnboardingPageScaffold(
        progress = 0.6f,
        backgroundColor = blue,
        topBarColor = Color.White,
        backgroundImageId = R.drawable.bg_onboarding_4,
        withBack = true,
        withSkip = true,
        continueEnabled = deviceCalendars != null,
        navigator = navigator,
        nextDestination = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            OnboardingNotificationsRootDestination
        else OnboardingInvitePartnerRootDestination,
        onNext = { isSkipping ->
            if (isSkipping) {
                // Skipping does not save any calendar selection. It only reports
                // NO_CONFIGURED_CALENDARS through the onboarding view model.
                onSkip()
            } else {
                // Save is dispatched with an empty callback, and onComplete runs right after it.
                // The completion event is therefore tracked whatever the outcome of the save.
                connectionsViewModel.onTriggerEvent(CalendarConnectionsEvent.Save { })
                onComplete()
            }
        }
    ) {
        // The column scrolls vertically so the title and a long calendar list both fit within the
        // scaffold's content area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_calendar_title),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.White,
                style = pribedorTypography.displayMedium
            )
            // autoSelect is true here, and the OAuth origin is set to CalendarOnboarding. The
            // permission area shows white text on black in dark mode, and black text on blue
            // otherwise.
            CalendarConnectionsScreen(
                oAuthOrigin = OAuthOrigin.CalendarOnboarding,
                autoSelect = true,
                titlesColor = Color.White,
                permissionTextColor = if (pribedorDarkMode) Color.White else Color.Black,
                permissionBackgroundColor = if (pribedorDarkMode) Color.Black else blue,
                navigator = navigator,
                viewModel = connectionsViewModel,
                onCalendarSelectionChanged = onCalendarSelectionChanged,
                onDirectConnectButtonTapped = onDirectConnectButtonTapped,
                onDirectConnectWarningButtonTapped = onDirectConnectWarningButtonTapped,
                onPermissionsPrompted = onPermissionsPrompted
            )
        }
    }
}
