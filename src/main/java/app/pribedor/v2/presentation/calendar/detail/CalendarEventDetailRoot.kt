/*
 * Composable entry point for the calendar event detail screen. On first composition it sends a
 * fixed sequence of events to the view model: load the seen start date, subscribe to user, network
 * and color changes, send an optional confirm or decline response, and finally load the event. It
 * then collects the view model's state and derives the screen parameters from it when the state
 * holds data. Remembered callbacks are forwarded to CalendarEventDetailScreen, whose body draws
 * CalendarEventDetailContent. That content shares the same state and a visibleFlag that it reads
 * as isFullScreen.
 */
package app.pribedor.v2.presentation.calendar.detail

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.user.shouldShowAppReviewPrompt
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.ext.isPribedor
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

@Composable
fun CalendarEventDetailRoot(
    activity: Activity?,
    eventId: UUID,
    confirm: Boolean = false,
    decline: Boolean = false,
    navigator: DestinationsNavigator,
    model: CalendarEventDetailViewModel = hiltViewModel(),
) {
    // The effect is keyed only on model, so it runs once per view model instance; later changes to
    // eventId, confirm or decline don't restart it. The subscriptions receive the effect's
    // CoroutineScope through this.
    LaunchedEffect(model) {
        model.onTriggerEvent(CalendarEventDetailEvent.LoadSeenStartDate)
        model.onTriggerEvent(CalendarEventDetailEvent.SubscribeUserChanges)
        model.onTriggerEvent(CalendarEventDetailEvent.SubscribeNetworkAvailabilityChanges(this))
        model.onTriggerEvent(CalendarEventDetailEvent.SubscribeToCustomColorChanges(this))
        // Responses are sent before LoadEvent. If both flags are true, CONFIRMED is sent first and
        // DECLINED right after.
        if (confirm) {
            model.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(CalendarEventUserResponseStatus.CONFIRMED))
        }
        if (decline) {
            model.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(CalendarEventUserResponseStatus.DECLINED))
        }
        model.onTriggerEvent(CalendarEventDetailEvent.LoadEvent(eventId = eventId))
    }

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val uiState = model.uiState.collectAsState()
    // Any state other than Data gives null, so every derived parameter below falls back to its
    // default: pribedor, shared and pendingRecurringDelete become false, and the rest become null.
    val viewState =
        if (uiState.value is BaseViewState.Data) {
            (uiState.value as BaseViewState.Data<CalendarEventDetailViewState>).value
        } else {
            null
        }
    val customColors = viewState?.customColors ?: defaultCustomColors
    // The flag is remembered across recompositions and starts false. One instance is passed to
    // both the screen and the content, so a change made by one is seen by the other.
    val visibleFlag = remember { mutableStateOf(false) }

    // CalendarEventDetailScreen params
    val user = viewState?.user
    val isNetworkAvailable = viewState?.isNetworkAvailable
    val pribedor = viewState?.event?.ownerType?.isPribedor() ?: false
    val shared = viewState?.event?.shared ?: false
    val userResponseStatus = viewState?.event?.userResponseStatus
    val ownerType = viewState?.event?.ownerType
    val respondRecurringDialogVisible = viewState?.respondRecurringDialogVisible ?: false
    val pendingRecurringUserResponseStatus = viewState?.pendingRecurringUserResponseStatus
    val pendingRecurringDelete = viewState?.pendingRecurringDelete ?: false

    // The lambda is keyed on viewState so it captures the current user. The response is always
    // sent. The review prompt opens only when viewState exists, the user's
    // shouldShowAppReviewPrompt() is true and an activity is present.
    val onRespond =
        remember(model, viewState, activity) {
            { response: CalendarEventUserResponseStatus ->
                model.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(responseStatus = response))
                if (viewState != null &&
                    viewState.user?.shouldShowAppReviewPrompt() == true &&
                    activity != null
                ) {
                    UniversalNavigator.navigateToNativeReviewApp(activity)
                }
            }
        }

    // The lambda is remembered against model and navigator, so the screen receives the same lambda
    // instance until one of them changes.
    val onRecurringUpdate =
        remember(model, navigator) {
            { action: CalendarRecurringEventUpdateAction -> recurringUpdateSelected(model, navigator, action) }
        }

    val onDismissRecurring =
        remember(model) {
            { model.onTriggerEvent(CalendarEventDetailEvent.DismissRespondRecurringDialog) }
        }

    val onNavigateBack =
        remember(model, navigator) {
            { navigateBack(model, navigator) }
        }

    CalendarEventDetailScreen(
        navigator = navigator,
        user = user,
        model = model,
        isNetworkAvailable = isNetworkAvailable,
        eventId = eventId,
        pribedor = pribedor,
        shared = shared,
        onRespond = onRespond,
        onRecurringUpdate = onRecurringUpdate,
        onDismissRecurring = onDismissRecurring,
        ownerType = ownerType,
        userResponseStatus = userResponseStatus,
        pendingRecurringUserResponseStatus = pendingRecurringUserResponseStatus,
        respondRecurringDialogVisible = respondRecurringDialogVisible,
        pendingRecurringDelete = pendingRecurringDelete,
        onNavigateBack = onNavigateBack,
        visibleFlag = visibleFlag,
    ) {
        CalendarEventDetailContent(
            viewState,
            customColors,
            navigator,
            model,
            eventId,
            uiState,
            visibleFlag,
        )
    }
}

@Composable
private fun CalendarEventDetailContent(
    viewState: CalendarEventDetailViewState?,
    customColors: CustomColors,
    navigator: DestinationsNavigator,
    model: CalendarEventDetailViewModel,
    eventId: UUID,
    uiState: State<BaseViewState<CalendarEventDetailViewState>>,
    visibleFlag: MutableState<Boolean>,
) {
    // The function returns without drawing anything, including the theme wrapper, while there is
    // no data or the event is null.
    val calendarEvent = viewState?.event ?: return
    PribedorTheme(customColors = customColors) {
        CalendarEventDetailView(
            calendarEvent = calendarEvent,
            navigator = navigator,
            onEditSelected = {
                if (calendarEvent.getRootRecurringCalendarEvent() == null) {
                    model.onTriggerEvent(CalendarEventDetailEvent.LoadParentEvent(calendarEvent))
                }
                model.onTriggerEvent(CalendarEventDetailEvent.EditEvent)
            },
            onPendingEditConfirmed = { model.onTriggerEvent(CalendarEventDetailEvent.NavigateToEditedEvent) },
            onPendingEditDismissed = { model.onTriggerEvent(CalendarEventDetailEvent.DismissEditedEvent) },
            onNavigateToCalendarEvent = { navigator.navigate(CalendarEventDetailRootDestination(eventId = it)) },
            viewState = viewState.eventDetailViewState,
            homeViewState = viewState.homeViewState,
            homeProfilePictureActivityListHandler = {
                model.onTriggerEvent(CalendarEventDetailEvent.LoadHomeProfileActivities(it))
            },
            isFullScreen = visibleFlag.value,
        )
        if (uiState.value is BaseViewState.Loading) {
            LoadingBodyView()
        }
    }
}
