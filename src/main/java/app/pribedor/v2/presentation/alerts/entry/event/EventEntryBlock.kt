/*
 * Shows a notification entry linked to a calendar event, with buttons to answer the event and a
 * dialog for answering a recurring one. EventEntryBlock collects the view model's state and
 * chooses an empty view, an error view or the EventEntry content. EventEntry stacks the
 * recurring-update dialog, the entry's icon and text, and an EventBox for the event. EventBox
 * keeps the response the user picked on screen and routes taps through handle with one shared
 * doubleClick state. Taps travel up as callbacks until EventEntryBlock wraps them in
 * EventEntryBlockEvent values, and the view model's Data state then drives the dialog's visibility
 * and title.
 */
package app.pribedor.v2.presentation.alerts.entry.event

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.darkGrey
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.presentation.calendar.component.UpdateRecurringDialog
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.formatStartTime
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.handler.handle
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.UpdatesStubs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.Instant
import java.time.ZonedDateTime

/**
 * Stateful entry point for one notification entry: it reads the view model's uiState and turns
 * user actions into EventEntryBlockEvent calls. The calendarEvent and the box-click callback come
 * from the caller, not from the view model, so the caller decides which event is shown and where a
 * box tap navigates.
 */
@Composable
fun EventEntryBlock(
    entry: UserNotificationEntry,
    calendarEvent: UserCalendarEvent?,
    onCalendarEventBoxClicked: (() -> Unit)?,
    navigator: DestinationsNavigator,
    viewModel: EventEntryBlockViewModel = hiltViewModel()
) {
    // An entry with no calendarEventId composes nothing at all, including no empty or error view.
    entry.calendarEventId ?: return
    val uiState = viewModel.uiState.collectAsState()
    // Covers Empty, Error, Loading and Data, so every BaseViewState shown here maps to exactly one
    // layout.
    when (val state = uiState.value) {
        is BaseViewState.Empty -> {
            EmptyView()
        }
        is BaseViewState.Error -> {
            // The error view's action sends ClearError, which lets the view model leave the error
            // state.
            ErrorView(
                throwable = state.throwable,
                navigator = navigator,
                action = {
                    viewModel.onTriggerEvent(EventEntryBlockEvent.ClearError)
                }
            )
        }
        // Loading shares the Data branch, so the entry stays on screen while a request runs. With
        // no Data value, the dialog is hidden and the pending status is null.
        BaseViewState.Loading,
        is BaseViewState.Data -> {
            // Loading is an object, not a Data, so this safe cast yields null for it.
            val data = (state as? BaseViewState.Data)?.value

            EventEntry(
                entry = entry,
                respondRecurringDialogVisible = data?.respondRecurringDialogVisible ?: false,
                calendarEvent = calendarEvent,
                onCalendarEventBoxClicked = onCalendarEventBoxClicked,
                onDismissDialog = {
                    viewModel.onTriggerEvent(EventEntryBlockEvent.DismissRespondRecurringDialog)
                },
                onRecurringDialogConfirm = { action ->
                    calendarEvent?.let {
                        // Only the chosen action is sent, not the event itself. If calendarEvent
                        // is null the confirmation is dropped and nothing reaches the view model.
                        viewModel.onTriggerEvent(
                            EventEntryBlockEvent.RecurringDialogConfirm(action)
                        )
                    }
                },
                onRespond = { status ->
                    calendarEvent?.let {
                        // Sends both the event and the chosen status. A null calendarEvent means
                        // the tap does nothing.
                        viewModel.onTriggerEvent(
                            EventEntryBlockEvent.RespondEvent(
                                it,
                                status
                            )
                        )
                    }
                },
                pendingUserResponseStatus = data?.pendingRecurringUserResponseStatus
            )
        }
    }
}

/**
 * Stateless layout that takes all state and callbacks as parameters, which lets the previews below
 * render it without a view model.
 */
@Composable
private fun EventEntry(
    entry: UserNotificationEntry,
    respondRecurringDialogVisible: Boolean,
    calendarEvent: UserCalendarEvent?,
    onCalendarEventBoxClicked: (() -> Unit)?,
    onDismissDialog: () -> Unit,
    onRecurringDialogConfirm: (CalendarRecurringEventUpdateAction) -> Unit,
    onRespond: (CalendarEventUserResponseStatus) -> Unit,
    pendingUserResponseStatus: CalendarEventUserResponseStatus?
) {
    Column {
        // Only a CONFIRMED pending status gives the confirm title. DECLINED, TENTATIVELY_CONFIRMED
        // and null all give the decline title. For example, during Loading the pending status is
        // null, so the decline title is set, but the dialog is hidden then anyway.
        val title =
            if (pendingUserResponseStatus == CalendarEventUserResponseStatus.CONFIRMED) {
                stringResource(R.string.confirm_recurring_event_dialog_title)
            } else {
                stringResource(
                    R.string.decline_recurring_event_dialog_title
                )
            }

        // All three recurring scopes are offered: this occurrence, this and future ones, or all of
        // them.
        val allowedUpdateActions = listOf(
            CalendarRecurringEventUpdateAction.This,
            CalendarRecurringEventUpdateAction.ThisFuture,
            CalendarRecurringEventUpdateAction.All
        )

        // The dialog is always part of the tree; `dialogVisible` alone decides whether it shows.
        UpdateRecurringDialog(
            title = title,
            dialogVisible = respondRecurringDialogVisible,
            onSave = { onRecurringDialogConfirm(it) },
            onDismiss = onDismissDialog,
            allowedActions = allowedUpdateActions
        )

        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Converts between enums by constant name, so IconBadgeType must declare a
                // constant with the same name as each iconType value; otherwise valueOf throws
                // IllegalArgumentException.
                IconBadge(
                    imageUrl = entry.iconImageUrl,
                    type = IconBadgeType.valueOf(entry.iconType.name),
                    size = 24.dp,
                    fontSize = 18.sp
                )
                // A null text shows an empty string, so the row keeps its badge without crashing.
                Text(text = entry.text ?: "", modifier = Modifier.padding(start = 8.dp))
            }
        }

        Column(
            modifier = Modifier.padding(top = 16.dp, start = 8.dp),
            horizontalAlignment = Alignment.End
        ) {
            // Without an event only the icon-and-text header is drawn, and no response buttons
            // appear.
            calendarEvent?.let {
                // The generic accept and decline taps are fixed here to CONFIRMED and DECLINED
                // before they reach onRespond.
                EventBox(
                    event = it,
                    onAccept = { onRespond(CalendarEventUserResponseStatus.CONFIRMED) },
                    onDecline = { onRespond(CalendarEventUserResponseStatus.DECLINED) },
                    navigateToEvent = { onCalendarEventBoxClicked?.invoke() }
                )
            }
        }
    }
}

@Composable
private fun EventBox(
    event: UserCalendarEvent,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    navigateToEvent: () -> Unit
) {
    // Starts from the event's own status, or TENTATIVELY_CONFIRMED when it is null. Because
    // remember has no key, later changes to event.userResponseStatus do not reset this value after
    // the first composition; only taps on the buttons below change it.
    var clickedResponse by remember {
        mutableStateOf(
            event.userResponseStatus ?: CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED
        )
    }

    // One flag is shared by the box click and both response actions, so all three go through the
    // same handle check.
    val doubleClick = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .background(Color.White)
            .border(width = 0.5.dp, color = grey)
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable {
                // A tap anywhere on the box outside the response button goes to navigateToEvent
                // through handle.
                handle(onClick = navigateToEvent, doubleClick = doubleClick)
            }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.6 and 0.4 weights split the row's width between the event details and the
            // response button at a 3:2 ratio.
            Row(
                modifier = Modifier.weight(0.6f)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = "Calendar",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(32.dp),
                    tint = blue
                )

                Column(
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    Text(text = event.name, fontWeight = FontWeight.Bold)
                    // Start time text comes from the formatStartTime extension on the event.
                    Text(
                        text = event.formatStartTime(),
                        color = grey,
                        fontSize = 12.sp
                    )
                }
            }

            Row(
                modifier = Modifier.weight(0.4f)
            ) {
                // The shown status changes at once when the user picks an option, before handle
                // forwards the tap, so the button reflects the choice even before the view model
                // responds.
                RespondButton(
                    responseStatus = clickedResponse,
                    onAccept = {
                        clickedResponse = CalendarEventUserResponseStatus.CONFIRMED
                        handle(onClick = onAccept, doubleClick = doubleClick)
                    },
                    onDecline = {
                        clickedResponse = CalendarEventUserResponseStatus.DECLINED
                        handle(onClick = onDecline, doubleClick = doubleClick)
                    }
                )
            }
        }
    }
}

/**
 * Chooses one of three styled buttons from responseStatus. Any status other than CONFIRMED or
 * DECLINED, such as TENTATIVELY_CONFIRMED, shows the tentative button. Whichever button is shown
 * toggles the same dropdown of two choices.
 */
@Composable
fun RespondButton(
    responseStatus: CalendarEventUserResponseStatus,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Local to this composable, so each RespondButton opens and closes its own menu.
    var showDropdown by remember { mutableStateOf(false) }

    // The three buttons all get the same start padding, so switching status does not shift the
    // layout.
    when (responseStatus) {
        CalendarEventUserResponseStatus.CONFIRMED -> {
            GoingButton(
                onClick = { showDropdown = !showDropdown },
                modifier = Modifier.padding(start = 12.dp)
            )
        }
        CalendarEventUserResponseStatus.DECLINED -> {
            DeclinedButton(
                onClick = { showDropdown = !showDropdown },
                modifier = Modifier.padding(start = 12.dp)
            )
        }
        else -> {
            TentativeButton(
                onClick = { showDropdown = !showDropdown },
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }

    // Tapping outside the menu closes it through onDismissRequest without calling either callback.
    DropdownMenu(
        expanded = showDropdown,
        onDismissRequest = { showDropdown = false }
    ) {
        // The menu closes before onAccept runs, so it does not stay open while the caller updates
        // state.
        DropdownMenuItem(
            text = { Text("Confirm") },
            onClick = {
                showDropdown = false
                onAccept()
            }
        )
        // Same order as Confirm: the menu closes first, then onDecline runs.
        DropdownMenuItem(
            text = { Text("Decline") },
            onClick = {
                showDropdown = false
                onDecline()
            }
        )
    }
}

/**
 * Shown for any status other than going or not going. It passes only one color argument to
 * PribedorOutlinedButton, while the other two buttons pass two.
 */
@Composable
fun TentativeButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    PribedorOutlinedButton(
        modifier,
        Color.White,
        onClick = onClick,
        content = {
            Text(text = "Tentatively Confirm")
            Icon(
                painter = painterResource(id = R.drawable.ic_caret_down),
                contentDescription = "Down",
                tint = darkGrey,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    )
}

/**
 * Shown for CONFIRMED: darkGreen and Color.Transparent are passed as the two color arguments, and
 * the icons are tinted white.
 */
@Composable
fun GoingButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    PribedorOutlinedButton(
        modifier,
        darkGreen,
        Color.Transparent,
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_checkmark),
                contentDescription = "Chevron",
                tint = Color.White,
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(text = "Going")
            Icon(
                painter = painterResource(id = R.drawable.ic_caret_down),
                contentDescription = "Down",
                tint = Color.White,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    )
}

/**
 * Shown for DECLINED: red and Color.Transparent are passed as the colors. The close icon is fixed
 * at 16dp so it matches the text size.
 */
@Composable
fun DeclinedButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    PribedorOutlinedButton(
        modifier,
        red,
        Color.Transparent,
        onClick = onClick,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.baseline_close_24),
                contentDescription = "Not going",
                tint = Color.White,
                modifier = Modifier.padding(end = 8.dp).size(16.dp)
            )
            Text(text = "Not going")
            Icon(
                painter = painterResource(id = R.drawable.ic_caret_down),
                contentDescription = "Down",
                tint = Color.White,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    )
}

/**
 * Design-time render of the tentative button with a no-op click.
 */
@Composable
@Preview
fun TentativeButtonPreview() {
    PribedorTheme {
        TentativeButton(
            onClick = {},
            modifier = Modifier
        )
    }
}

/**
 * Design-time render of the going button with a no-op click.
 */
@Composable
@Preview
fun GoingButtonPreview() {
    PribedorTheme {
        GoingButton(
            onClick = {},
            modifier = Modifier
        )
    }
}

/**
 * Design-time render of the not-going button with a no-op click.
 */
@Composable
@Preview
fun DeclinedButtonPreview() {
    PribedorTheme {
        DeclinedButton(
            onClick = {},
            modifier = Modifier
        )
    }
}

/**
 * Calls EventEntry directly, so it needs no view model. It shows a tentatively confirmed stub
 * event with the dialog hidden.
 */
@Composable
@Preview
fun EventEntryBlockPreview() {
    PribedorTheme {
        Column {
            EventEntry(
                entry = UpdatesStubs.eventEntry,
                respondRecurringDialogVisible = false,
                calendarEvent = CalendarEventStubs.soulBar.copy(
                    userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED
                ),
                onCalendarEventBoxClicked = {},
                onDismissDialog = {},
                onRecurringDialogConfirm = {},
                onRespond = {},
                pendingUserResponseStatus = null
            )
        }
    }
}

/**
 * Same stub as above but CONFIRMED, so the box starts with the going button.
 */
@Composable
@Preview
fun EventEntryConfirmedBlockPreview() {
    PribedorTheme {
        Column {
            EventEntry(
                entry = UpdatesStubs.eventEntry,
                respondRecurringDialogVisible = false,
                calendarEvent = CalendarEventStubs.soulBar.copy(
                    userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED
                ),
                onCalendarEventBoxClicked = {},
                onDismissDialog = {},
                onRecurringDialogConfirm = {},
                onRespond = {},
                pendingUserResponseStatus = null
            )
        }
    }
}
