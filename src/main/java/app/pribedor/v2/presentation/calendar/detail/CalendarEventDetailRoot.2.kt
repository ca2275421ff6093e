/*
 * Renders the calendar event detail screen. CalendarEventDetailRootContent maps the view model's
 * BaseViewState to the detail page, an empty view, or an error view with retry.
 * CalendarEventDetailScreen wraps that content in a sheet scaffold together with the
 * recurring-update dialog and the delete dialog. User actions flow back as
 * CalendarEventDetailEvent objects through model.onTriggerEvent, keyed on the event UUID.
 * Navigation back happens only from completion callbacks, after the view model reports the work
 * done.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.component.UpdateRecurringDialog
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID

// Applies the chosen recurring action and leaves the screen once the update succeeded.
private fun confirmRecurringDialog(
    model: CalendarEventDetailViewModel,
    navigator: DestinationsNavigator,
    action: CalendarRecurringEventUpdateAction,
) {
    // The callback receives a success flag. On false the screen stays open, so the user can retry
    // or pick another scope.
    model.onTriggerEvent(
        CalendarEventDetailEvent.RecurringDialogConfirm(action) { success ->
            if (success) {
                navigator.navigateBack()
            }
        },
    )
}

// Deletes the event and leaves the screen afterwards.
private fun confirmDelete(
    model: CalendarEventDetailViewModel,
    navigator: DestinationsNavigator,
) {
    // The completion lambda takes no success flag, unlike the recurring path, so navigation back
    // happens whenever the view model invokes it.
    model.onTriggerEvent(
        CalendarEventDetailEvent.DeleteEvent(false) {
            navigator.navigateBack()
        },
    )
}

/**
 * viewState is passed separately from state, so every field read below is null-tolerant. This
 * covers both Loading and Data.
 */
@Composable
internal fun CalendarEventDetailRootContent(
    viewState: CalendarEventDetailViewState?,
    model: CalendarEventDetailViewModel,
    state: State<BaseViewState<CalendarEventDetailViewState>>,
    uuid: UUID,
    customColors: CustomColors,
    navigator: DestinationsNavigator,
    showDeleteDialog: MutableState<Boolean>,
) {
    when (state.value) {
        // Loading and Data share one branch. The page stays rendered with whatever viewState
        // holds, possibly null, instead of swapping to a separate loading view.
        BaseViewState.Loading, is BaseViewState.Data -> {
            val userData: User? = viewState?.user

            val calendarEventDetailData: UserCalendarEvent? = viewState?.event

            val calendarData: UserCalendar? = viewState?.calendar

            val timeZoneData: TimezoneLocationData? = viewState?.timezone

            val eventCategory: UserCategory? = viewState?.eventCategory

            val isNetworkAvailable: Boolean? = viewState?.isNetworkAvailable

            // Comments fall back to an empty list, so the page always receives a non-null list,
            // even before any data arrives.
            val comments: List<UserComment> = viewState?.comments ?: emptyList()

            val seenStartDate: OffsetDateTime? = viewState?.seenStartDate

            // The callbacks are wrapped in remember so recomposition hands the page the same
            // instances. The delete lambda has no keys and keeps writing true into the
            // showDeleteDialog state it first captured. The comment callbacks are keyed on model
            // and uuid, so they are rebuilt when either changes.
            CalendarEventDetailPage(
                user = userData,
                calendarEventDetailData = calendarEventDetailData,
                eventCategory = eventCategory,
                calendarData = calendarData,
                showDeleteDialog = remember { { showDeleteDialog.value = true } },
                timeZoneData = timeZoneData,
                customColors = customColors,
                navigator = navigator,
                isNetworkAvailable = isNetworkAvailable,
                comments = comments,
                onSubmitComment =
                    remember(model, uuid) {
                        { content: String ->
                            model.onTriggerEvent(CalendarEventDetailEvent.SubmitComment(uuid, content))
                        }
                    },
                onMarkCommentsSeen =
                    remember(model, uuid) {
                        { model.onTriggerEvent(CalendarEventDetailEvent.MarkCommentsSeen(uuid)) }
                    },
                seenStartDate = seenStartDate,
            )
        }

        BaseViewState.Empty -> {
            EmptyView()
        }

        is BaseViewState.Error -> {
            // An explicit cast is needed because state.value is an interface property with a
            // getter. Kotlin cannot smart-cast it from the when branch.
            val errorState = (state.value as BaseViewState.Error).throwable

            // Retry re-sends LoadEvent for the same uuid, which lets the view model reload the
            // event from scratch.
            ErrorView(
                throwable = errorState,
                navigator = navigator,
                onRetry =
                    remember(model, uuid) {
                        { model.onTriggerEvent(CalendarEventDetailEvent.LoadEvent(uuid)) }
                    },
            )
        }
    }
}

/**
 * Stateless shell: every flag, status and callback comes from the caller. Both dialogs are
 * composed before the scaffold, and their visibility is controlled purely by the passed values.
 */
@Composable
internal fun CalendarEventDetailScreen(
    navigator: DestinationsNavigator,
    user: User? = null,
    viewModel: CalendarEventDetailViewModel,
    isNetworkAvailable: Boolean? = null,
    eventId: UUID,
    pribedorEvent: Boolean,
    sharedEvent: Boolean,
    onRespond: (CalendarEventUserResponseStatus) -> Unit,
    onRecurringDialogConfirm: (CalendarRecurringEventUpdateAction) -> Unit,
    onDismissDialog: () -> Unit,
    ownerType: CalendarOwnerType?,
    userResponseStatus: CalendarEventUserResponseStatus?,
    pendingUserResponseStatus: CalendarEventUserResponseStatus?,
    respondRecurringDialogVisible: Boolean,
    pendingRecurringDelete: Boolean,
    onConfirmDelete: () -> Unit,
    deleteDialogVisible: MutableState<Boolean>,
    content: @Composable () -> Unit,
) {
    // The title is chosen by priority: a pending delete wins, then a pending CONFIRMED response.
    // Anything else gets the decline title, including a null status. Example:
    // pendingRecurringDelete false with pendingUserResponseStatus null yields
    // decline_recurring_event_dialog_title.
    val dialogTitle =
        when {
            pendingRecurringDelete -> {
                stringResource(R.string.delete_recurring_event_dialog_title)
            }

            pendingUserResponseStatus == CalendarEventUserResponseStatus.CONFIRMED -> {
                stringResource(R.string.confirm_recurring_event_dialog_title)
            }

            else -> {
                stringResource(R.string.decline_recurring_event_dialog_title)
            }
        }
    // The dialog always offers the same three scopes in a fixed order: this event, this and
    // future, all. Cancel goes straight to onDismissDialog. The selection wrapper is rebuilt only
    // when onRecurringDialogConfirm changes.
    UpdateRecurringDialog(
        dialogTitle = dialogTitle,
        showDialog = respondRecurringDialogVisible,
        onActionSelected =
            remember(onRecurringDialogConfirm) {
                { action: CalendarRecurringEventUpdateAction ->
                    onRecurringDialogConfirm(action)
                }
            },
        onCancelClicked = onDismissDialog,
        actions =
            listOf(
                CalendarRecurringEventUpdateAction.This,
                CalendarRecurringEventUpdateAction.ThisFuture,
                CalendarRecurringEventUpdateAction.All,
            ),
    )
    // DeleteDialog receives the MutableState itself rather than its current value, so the dialog
    // reads the same state object the caller holds.
    DeleteDialog(
        showDialog = deleteDialogVisible,
        onDeleteConfirm = onConfirmDelete,
    )

    // skipPartiallyExpanded is false, so the sheet can rest at partial height. The scaffold
    // supplies rowContent's onDismiss. Expand calls openEventDetail with eventId, and that lambda
    // is remembered per navigator and eventId.
    PribedorSheetScaffold(
        title = stringResource(R.string.event_details),
        onNavigationClick =
            remember(navigator) {
                { navigator.navigateBack() }
            },
        navigationIcon = {
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = null,
            )
        },
        sheetContent = {
            CalendarEventDetailSheetContent(
                pribedorEvent = pribedorEvent,
                sharedEvent = sharedEvent,
                ownerType = ownerType,
                isNetworkAvailable = isNetworkAvailable,
                userResponseStatus = userResponseStatus,
                onRespond = onRespond,
            )
        },
        rowContent = { onDismiss ->
            CalendarEventDetailRowContent(
                isNetworkAvailable = isNetworkAvailable,
                pribedorEvent = pribedorEvent,
                user = user,
                viewModel = viewModel,
                navigator = navigator,
                eventId = eventId,
                onDismiss = onDismiss,
            )
        },
        onExpandClicked = remember(navigator, eventId) { { openEventDetail(navigator, eventId) } },
        skipPartiallyExpanded = false,
        content = content,
    )
}
