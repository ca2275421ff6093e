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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.RemoveCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.FeatureFlag
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.recurrence.RecurrenceOption
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.hasFlag
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.data.model.user.shouldShowAppReviewPrompt
import app.pribedor.v2.ext.displayNameWithOffset
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.component.CalendarEventScheduleEntry
import app.pribedor.v2.presentation.calendar.component.InviteeEntry
import app.pribedor.v2.presentation.calendar.detail.component.EventImageDetailView
import app.pribedor.v2.presentation.calendar.component.UpdateRecurringDialog
import app.pribedor.v2.presentation.components.CommentsSection
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.category.CategoryView
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputField
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.duration
import app.pribedor.v2.presentation.ext.format
import app.pribedor.v2.presentation.ext.isPribedor
import app.pribedor.v2.presentation.ext.label
import app.pribedor.v2.presentation.ext.labelForEvent
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.toZone
import app.pribedor.v2.presentation.ext.withDayAndMonthName
import app.pribedor.v2.presentation.ext.withDayOfWeek
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import app.pribedor.v2.presentation.previewstubs.CalendarStubs
import app.pribedor.v2.presentation.previewstubs.UserStubs
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime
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
        // Responses are asked for before LoadEvent and sent once the event has loaded. If both flags
        // are true, CONFIRMED is asked for first and DECLINED right after.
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
                model.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(userResponseStatus = response))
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
            { action: CalendarRecurringEventUpdateAction -> confirmRecurringDialog(model, navigator, action) }
        }

    val onDismissRecurring =
        remember(model) {
            { model.onTriggerEvent(CalendarEventDetailEvent.DismissRespondRecurringDialog) }
        }

    val onConfirmDelete =
        remember(model, navigator) {
            { confirmDelete(model, navigator) }
        }

    CalendarEventDetailScreen(
        navigator = navigator,
        user = user,
        viewModel = model,
        isNetworkAvailable = isNetworkAvailable,
        eventId = eventId,
        pribedorEvent = pribedor,
        sharedEvent = shared,
        onRespond = onRespond,
        onRecurringDialogConfirm = onRecurringUpdate,
        onDismissDialog = onDismissRecurring,
        ownerType = ownerType,
        userResponseStatus = userResponseStatus,
        pendingUserResponseStatus = pendingRecurringUserResponseStatus,
        respondRecurringDialogVisible = respondRecurringDialogVisible,
        pendingRecurringDelete = pendingRecurringDelete,
        onConfirmDelete = onConfirmDelete,
        deleteDialogVisible = visibleFlag,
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
) = CalendarEventDetailRootContent(viewState, model, uiState, eventId, customColors, navigator, visibleFlag)

/*
 * Renders the calendar event detail screen. CalendarEventDetailRootContent maps the view model's
 * BaseViewState to the detail page, an empty view, or an error view with retry.
 * CalendarEventDetailScreen wraps that content in a sheet scaffold together with the
 * recurring-update dialog and the delete dialog. User actions flow back as
 * CalendarEventDetailEvent objects through model.onTriggerEvent, keyed on the event UUID.
 * Navigation back happens only from completion callbacks, after the view model reports the work
 * done.
 */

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
                action =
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
    viewModel: CalendarEventDetailViewModel?,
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
        title = dialogTitle,
        dialogVisible = respondRecurringDialogVisible,
        onSave =
            remember(onRecurringDialogConfirm) {
                { action: CalendarRecurringEventUpdateAction ->
                    onRecurringDialogConfirm(action)
                }
            },
        onDismiss = onDismissDialog,
        allowedActions =
            listOf(
                CalendarRecurringEventUpdateAction.This,
                CalendarRecurringEventUpdateAction.ThisFuture,
                CalendarRecurringEventUpdateAction.All,
            ),
    )
    // DeleteDialog receives the MutableState itself rather than its current value, so the dialog
    // reads the same state object the caller holds.
    DeleteDialog(
        deleteDialogVisible = deleteDialogVisible,
        onConfirm = onConfirmDelete,
    )

    // The scaffold supplies the actions row's click, which opens the editor for eventId; that
    // lambda is remembered per navigator and eventId.
    PribedorSheetScaffold(
        title = stringResource(R.string.event_details),
        onBack =
            remember(navigator) {
                { navigator.navigateBack() }
            },
        bottomBar = {
            CalendarEventResponseSection(
                showResponse = pribedorEvent,
                isHost = sharedEvent,
                ownerType = ownerType,
                isPending = isNetworkAvailable,
                status = userResponseStatus ?: CalendarEventUserResponseStatus.PENDING,
                onRespond = onRespond,
            )
        },
        doneButton = { onClick ->
            CalendarEventDetailActions(
                isAvailable = isNetworkAvailable,
                canEdit = pribedorEvent,
                user = user,
                model = viewModel,
                navigator = navigator,
                uuid = eventId,
                onClick = onClick,
            )
        },
        onDone = remember(navigator, eventId) { { openMutateEvent(navigator, eventId) } },
        content = content,
    )
}

/*
 * Composables for the calendar event detail screen: a response section for confirming or declining
 * an event, a row of top-bar actions, and a content wrapper. The actions read the user's feature
 * flags and subscription state. The chat button sends subscribers to the event's chat, first
 * logging an analytics event through the optional view model, and sends everyone else to the
 * subscription screen. Edit taps go to the caller's onClick.
 */

// Confirm/decline buttons, shown only for pending invitations the user may answer.
@Composable
fun CalendarEventResponseSection(
    showResponse: Boolean,
    isHost: Boolean,
    ownerType: CalendarOwnerType?,
    isPending: Boolean?,
    status: CalendarEventUserResponseStatus,
    onRespond: (CalendarEventUserResponseStatus) -> Unit,
) {
    // A null isPending counts as not pending, so no buttons appear. For example, showResponse
    // true, isHost false and ownerType null gives false.
    val canRespond = showResponse &&
            (isHost || ownerType == CalendarOwnerType.USER_PRIBEDOR) &&
            isPending == true

    if (canRespond) {
        // Both callbacks are remembered with onRespond as the key. RespondButtons gets the same
        // lambdas across recompositions, and they are rebuilt only when the parent passes a new
        // onRespond.
        RespondButtons(
            modifier = Modifier
                .padding(top = PribedorSizes.padding)
                .background(pribedorColors.primary)
                .padding(horizontal = PribedorSizes.padding),
            userResponseStatus = status,
            onAccept = remember(onRespond) {
                { onRespond(CalendarEventUserResponseStatus.CONFIRMED) }
            },
            onDecline = remember(onRespond) {
                { onRespond(CalendarEventUserResponseStatus.DECLINED) }
            },
        )
    }
}

@Composable
fun RowScope.CalendarEventDetailActions(
    isAvailable: Boolean?,
    canEdit: Boolean,
    user: User?,
    model: CalendarEventDetailViewModel?,
    navigator: DestinationsNavigator,
    uuid: UUID,
    onClick: () -> Unit
) {
    // A null isAvailable is treated like false, so neither the edit button nor the chat button is
    // drawn.
    if (isAvailable == true) {
        if (canEdit) {
            IconButton(
                onClick = onClick,
                modifier = Modifier
            ) {
                Icon(imageVector = Icons.Rounded.Edit, contentDescription = "Edit Calendar Event")
            }
        }

        // The chat button needs a non-null user with the CHAT flag. Subscription is checked only
        // when it is tapped, so users without a subscription still see it.
        if (user != null && user.hasFlag(flag = FeatureFlag.CHAT)) {
            // Keyed on all four inputs so the click lambda always uses the current user, model,
            // navigator and event id.
            val openChatAction = remember(user, model, navigator, uuid) {
                {
                    openChatOrSubscription(
                        user = user,
                        model = model,
                        navigator = navigator,
                        uuid = uuid
                    )
                }
            }

            IconButton(
                onClick = openChatAction
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.icon_message_square),
                    contentDescription = "Chat"
                )
            }
        }
    }
}

private fun openChatOrSubscription(
    user: User,
    model: CalendarEventDetailViewModel?,
    navigator: DestinationsNavigator,
    uuid: UUID
) {
    // Tracking runs only for subscribers and is skipped when model is null. Navigation to the chat
    // happens either way.
    if (user.hasValidSubscription()) {
        model?.onTriggerEvent(CalendarEventDetailEvent.TrackEvent(AnalyticEvent.CHAT_TAPPED))
        navigator.navigate(ChatScreenRootDestination(eventId = uuid))
    } else {
        navigator.navigate(SubscriptionRootDestination)
    }
}

/**
 * Opens the event editor for uuid, passing null as the second destination argument.
 */
private fun openMutateEvent(navigator: DestinationsNavigator, uuid: UUID) {
    navigator.navigate(MutateCalendarEventRootDestination(uuid, null))
}

/**
 * Calls content directly and adds no layout or state around it.
 */
@Composable
fun CalendarEventDetailContent(
    content: @Composable () -> Unit
) {
    content()
}

/*
 * Draws the response controls for a calendar event: a full-width column with an optional divider
 * above a row of two equal-width buttons. The nullable response status drives the whole look. When
 * it is null, both buttons show placeholders. CONFIRMED or DECLINED fills the matching button with
 * selectedColor and switches its label to the past tense, and any other value leaves both buttons
 * transparent. Clicks go straight to the caller's callbacks, so the status only changes when the
 * caller passes a new value.
 */

// Accept and decline buttons; the chosen response is highlighted with selectedColor,
// and both buttons show a placeholder while the response status is unknown.
@Composable
fun RespondButtons(
    modifier: Modifier = Modifier,
    userResponseStatus: CalendarEventUserResponseStatus?,
    showDivider: Boolean = true,
    selectedColor: Color = if (pribedorDarkMode) darkerGray else Color.White,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    // fillMaxWidth is added after the caller's modifier, so the column always takes the full width
    // it is given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showDivider) {
            PribedorDivider(thickness = 0.dp)
        }
        // The 8.dp top padding separates the buttons from the divider or from whatever sits above
        // them, and spacedBy puts 16.dp between the two buttons.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both flags compare the same value, so at most one is true. Both are false when the
            // status is null or any status other than these two, and then neither button is
            // highlighted.
            val accepted = userResponseStatus == CalendarEventUserResponseStatus.CONFIRMED
            val declined = userResponseStatus == CalendarEventUserResponseStatus.DECLINED
            // Because both buttons use weight(1f), they split the width left after the gap: a
            // 360.dp row gives each button 172.dp.
            PribedorButton(
                onClick = onAccept,
                backgroundColor = if (accepted) selectedColor else Color.Transparent,
                shape = pribedorShapes.medium,
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .placeholder(visible = userResponseStatus == null, shape = RoundedCornerShape(8.dp))
            ) {
                Icon(Icons.Rounded.CheckCircle, contentDescription = null, modifier = Modifier, tint = darkGreen)
                // The text color follows dark mode, not selectedColor, and maxLines = 1 keeps the
                // label on a single line.
                Text(stringResource(if (accepted) R.string.accepted else R.string.accept), color = if (pribedorDarkMode) Color.White else Color.Black, maxLines = 1)
            }
            PribedorButton(
                onClick = onDecline,
                backgroundColor = if (declined) selectedColor else Color.Transparent,
                shape = pribedorShapes.medium,
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .placeholder(visible = userResponseStatus == null, shape = RoundedCornerShape(8.dp))
            ) {
                Icon(Icons.Rounded.RemoveCircle, contentDescription = null, modifier = Modifier, tint = pribedorColors.error)
                // The label reads "declined" only for DECLINED and otherwise "decline", including
                // while the placeholder is showing.
                Text(stringResource(if (declined) R.string.declined else R.string.decline), color = if (pribedorDarkMode) Color.White else Color.Black, maxLines = 1)
            }
        }
    }
}

/**
 * The detail page body: the event's fields from top to bottom. Invitees, attachments, comments and
 * the delete button belong to Pribedor events only; delete also needs the network to be known
 * available.
 */
@Composable
private fun CalendarEventDetailPage(
    user: User?,
    calendarEventDetailData: UserCalendarEvent?,
    eventCategory: UserCategory?,
    calendarData: UserCalendar?,
    showDeleteDialog: () -> Unit,
    timeZoneData: TimezoneLocationData?,
    customColors: CustomColors,
    navigator: DestinationsNavigator,
    isNetworkAvailable: Boolean?,
    comments: List<UserComment>,
    onSubmitComment: (String) -> Unit,
    onMarkCommentsSeen: () -> Unit,
    seenStartDate: OffsetDateTime?,
) {
    val event = calendarEventDetailData
    val context = LocalContext.current
    val pribedorEvent = event?.ownerType?.isPribedor() == true
    val fieldModifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = PribedorSizes.padding)) {
        CalendarEventScheduleEntry(event = event, eventCategory = eventCategory, customColors = customColors, modifier = fieldModifier)
        DateSection(event = event, timezone = timeZoneData, modifier = fieldModifier)
        if (event?.location != null) {
            PribedorReadOnlyField(
                label = stringResource(R.string.location),
                value = event.location,
                modifier = fieldModifier.clickable(onClick = remember(context, event) { NavigateToMapsAction(context, event) }),
            )
        }
        calendarData?.let { PribedorReadOnlyField(label = stringResource(R.string.calendar), value = it.name, modifier = fieldModifier) }
        eventCategory?.let {
            PribedorReadOnlyField(label = stringResource(R.string.tag), value = null, modifier = fieldModifier, valueComp = { CategoryView(it) })
        }
        if (pribedorEvent) InviteesSection(user = user, event = event, modifier = fieldModifier)
        if (event?.keyDate == true) {
            PribedorReadOnlyField(
                label = stringResource(R.string.key_date),
                value = stringResource(if (event.countdown) R.string.key_date_with_countdown else R.string.key_date),
                modifier = fieldModifier,
            )
        }
        EventImageDetailView(imageUrl = event?.imageUrl, modifier = fieldModifier)
        if (event != null && pribedorEvent) {
            AttachmentsView(attachments = event.attachments, navigator = navigator, readOnly = true, modifier = fieldModifier)
        }
        if (!event?.description.isNullOrEmpty()) {
            PribedorReadOnlyField(label = stringResource(R.string.notes), value = event?.description, modifier = fieldModifier, useColumn = true)
        }
        if (pribedorEvent) {
            CommentsSection(
                comments = comments,
                user = user,
                customColors = customColors,
                onSubmit = onSubmitComment,
                onCommentsVisible = onMarkCommentsSeen,
                seenStartDate = seenStartDate,
            )
        }
        if (pribedorEvent && isNetworkAvailable == true) {
            PribedorTextButton(
                text = stringResource(R.string.delete_event),
                onClick = showDeleteDialog,
                modifier = Modifier.fillMaxWidth().padding(top = PribedorSizes.padding),
                textStyle = pribedorTypography.bodyLarge,
                textColor = pribedorColors.error,
            )
        }
    }
}

/*
 * Builds two private Compose sections of a calendar event detail screen: an invitees row and a
 * date and time-zone group. Both take a nullable event and draw a placeholder over themselves
 * while it is null, so the layout keeps its shape during loading. Invitee entries also need the
 * current user, because each one is given the user's id, the partner's id and the partner name.
 * The date text comes from the time-zone data alone, not from the event.
 */

@Composable
private fun InviteesSection(
  user: User?,
  event: UserCalendarEvent?,
  modifier: Modifier = Modifier
) {
  val shape = RoundedCornerShape(8.dp)

  // The placeholder comes first in the modifier chain, so it covers the clipped, padded
  // background, and it shows while either the event or the user is missing.
  Row(
    modifier = modifier
      .placeholder(event == null || user == null, shape)
      .clip(pribedorShapes.medium)
      .background(if (pribedorDarkMode) darkerGray else Color.White)
      .padding(
        horizontal = PribedorSizes.padding,
        vertical = PribedorSizes.smallPadding
      ),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = stringResource(R.string.invitees),

      color = if (pribedorDarkMode) Color.White else Color.Black,
      style = pribedorTypography.bodyLarge
    )

    // With no user, only the label is drawn, since each InviteeEntry needs the user's id.
    user?.let { currentUser ->
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Each attendee gets a fixed 120dp entry, and an event with no attendees leaves the column
        // empty.
        event?.eventAttendees?.forEach { invitee ->
          InviteeEntry(
            invitee = invitee,
            userId = currentUser.userId,
            partnerId = currentUser.partner?.userId,
            partnerName = currentUser.partnerName(),
            modifier = Modifier.width(120.dp)
          )
        }
      }
    }
  }
}

@Composable
private fun DateSection(
  event: UserCalendarEvent?,
  timezone: TimezoneLocationData?,
  modifier: Modifier = Modifier
) {
  val shape = RoundedCornerShape(8.dp)

  // The whole group is given a placeholder while the event is null.
  PribedorInputGroup(
    content = { dateSectionContent(event, timezone) },
    modifier = modifier
      .fillMaxWidth()
      .placeholder(event == null, shape)
  )
}

/*
 * Builds the read-only date rows of a calendar event detail screen from a nullable event and
 * nullable timezone location data. Each row is a labelled field. Optional rows appear only when
 * their source data exists. A null event still renders the time, duration and alert rows, passing
 * null text to them. Every row except the alert rows is followed by a zero-thickness divider, and
 * a hidden row also drops its divider.
 */

// Content of the date section of the calendar event detail screen: the time, timezone,
// duration and repeat rows, each followed by a divider, then the alert rows.
@Composable
private fun dateSectionContent(
    event: UserCalendarEvent?,
    data: TimezoneLocationData?,
) {
    PribedorReadOnlyField(
        label = stringResource(R.string.time),
        value = timeText(event),
        modifier = Modifier.fillMaxWidth(),
        padding = PaddingValues(vertical = PribedorSizes.padding)
    )
    PribedorDivider(thickness = 0.dp)
    // The timezone row and its divider need both the event and the location data; if either is
    // null, the row is skipped entirely.
    if (event != null && data != null) {
        PribedorInputField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.timezone),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = data.displayNameWithOffset(),
                    color = grey,
                    textAlign = TextAlign.End,
                )
                // The event is copied with its start and end moved into the data's zone, so the
                // same timeText formatting shows the instant as local time there; a null result
                // shows "-".
                Text(
                    text = timeText(
                        event.copy(
                            startTime = event.startTime.toZone(data.tz.toZoneId()),
                            endTime = event.endTime.toZone(data.tz.toZoneId())
                        ),
                    ) ?: "-",
                    color = grey,
                    textAlign = TextAlign.End,
                    style = pribedorTypography.bodySmall
                )
            }
        }
        PribedorDivider(thickness = 0.dp)
    }
    // A null event gives null text here rather than a fallback string.
    PribedorReadOnlyField(
        label = stringResource(R.string.duration),
        value = event?.duration()?.format(),
        modifier = Modifier.fillMaxWidth(),
        padding = PaddingValues(vertical = PribedorSizes.padding)
    )
    PribedorDivider(thickness = 0.dp)
    // RecurrenceOption.fromRule maps the non-null rule to an option, and that option's label is
    // shown.
    if (event?.recurringRule != null) {
        PribedorReadOnlyField(
            label = stringResource(R.string.repeat),
            value = RecurrenceOption.fromRule(event.recurringRule).label(),
            modifier = Modifier.fillMaxWidth(),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )
        PribedorDivider(thickness = 0.dp)
    }
    // For a non-null event, an absent or empty reminder list falls back to the "none" string; for
    // a null event the text stays null.
    PribedorReadOnlyField(
        label = stringResource(R.string.alert),
        value = event?.let {
            it.alertReminders?.firstOrNull()?.labelForEvent()
                ?: stringResource(R.string.none)
        },
        modifier = Modifier.fillMaxWidth(),
        padding = PaddingValues(vertical = PribedorSizes.padding)
    )
    // The second alert row shows only when a reminder exists at index 1 and its unit is neither
    // null nor NONE. For example, a one-element reminder list gives getOrNull(1) as null, so the
    // row is hidden.
    if (
        event?.alertReminders?.getOrNull(1)?.unit != null &&
        event.alertReminders?.getOrNull(1)?.unit != DurationUnit.NONE
    ) {
        // The "none" fallback here applies only if labelForEvent itself returns null, because the
        // condition above already guarantees the reminder exists.
        PribedorReadOnlyField(
            label = stringResource(R.string.second_alert),
            value = event.alertReminders?.getOrNull(1)?.labelForEvent()
                ?: stringResource(R.string.none),
            modifier = Modifier.fillMaxWidth(),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )
    }
}

/*
 * Formats an event's date and time label and provides previews of the event detail screen.
 * timeText picks its format by whether the event is all-day and whether it starts and ends on the
 * same local date. Each preview wraps CalendarEventDetailScreen in PribedorTheme with no-op callbacks
 * and an empty navigator. It either fills the screen's trailing content slot with
 * CalendarEventDetailPage built from stub user, event and calendar data, or leaves the slot empty
 * for the loading state.
 */

/**
 * Marked composable because the timed branches read LocalContext.current for formatting. A null
 * event yields null rather than an empty string.
 */
@Composable
private fun timeText(event: UserCalendarEvent?): String? =
    if (event == null) {
        null
    } else {
        if (event.allDay) {
            // Only local dates are compared, ignoring times, so an all-day event that begins and
            // ends on the same day shows a single day-and-month label. Otherwise both ends are
            // joined with " - ".
            if (event.startTime.toLocalDate() == event.endTime.toLocalDate()) {
                event.startTime.toLocalDate().withDayAndMonthName()
            } else {
                "${event.startTime.toLocalDate().withDayAndMonthName()} - ${event.endTime.toLocalDate().withDayAndMonthName()}"
            }
        } else {
            // For a timed event on one day, the end shows only its time because the start already
            // carries the day of week. An event crossing midnight shows the full day-of-week form
            // on both sides.
            if (event.startTime.toLocalDate() == event.endTime.toLocalDate()) {
                "${event.startTime.withDayOfWeek(LocalContext.current)} - ${event.endTime.toLocalTime().format(LocalContext.current)}"
            } else {
                "${event.startTime.withDayOfWeek(LocalContext.current)} - ${
                    event.endTime.withDayOfWeek(LocalContext.current)
                }"
            }
        }
    }

/**
 * Shared body for the non-loading previews. The flags are copied onto the shared stub event with
 * allDay forced to true, so the page renders the all-day variant with or without key-date and
 * countdown styling.
 */
@Composable
private fun PreviewCalendarEventDetailScreenBase(
    keyDate: Boolean = false,
    countdown: Boolean = false,
) {
    PribedorTheme {
        CalendarEventDetailScreen(
            navigator = EmptyDestinationsNavigator,
            viewModel = null,
            eventId = UUID.randomUUID(),
            pribedorEvent = true,
            sharedEvent = true,
            onRespond = {},
            onRecurringDialogConfirm = {},
            onDismissDialog = {},
            ownerType = CalendarOwnerType.USER_PRIBEDOR,
            userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
            pendingUserResponseStatus = null,
            respondRecurringDialogVisible = false,
            pendingRecurringDelete = false,
            deleteDialogVisible = remember { mutableStateOf(false) },
            onConfirmDelete = {},
        ) {
            // Trailing lambda passed as the screen's content slot, holding the page body.
            CalendarEventDetailPage(
                user = UserStubs.user,
                calendarEventDetailData = CalendarEventStubs.sharedEvent.copy(
                    allDay = true,
                    keyDate = keyDate,
                    countdown = countdown,
                ),
                eventCategory = null,
                calendarData = CalendarStubs.userCalendar,
                showDeleteDialog = {},
                timeZoneData = null,
                navigator = EmptyDestinationsNavigator,
                customColors = defaultCustomColors,
                isNetworkAvailable = true,
                comments = emptyList(),
                onSubmitComment = {},
                onMarkCommentsSeen = {},
                seenStartDate = null,
            )
        }
    }
}

/**
 * Leaves the response unknown and the content slot empty, so only the screen's own chrome is
 * rendered.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreenLoading() {
    PribedorTheme {
        CalendarEventDetailScreen(
            navigator = EmptyDestinationsNavigator,
            viewModel = null,
            eventId = UUID.randomUUID(),
            pribedorEvent = true,
            sharedEvent = true,
            onRespond = {},
            onRecurringDialogConfirm = {},
            onDismissDialog = {},
            ownerType = CalendarOwnerType.USER_PRIBEDOR,
            userResponseStatus = null,
            pendingUserResponseStatus = null,
            respondRecurringDialogVisible = false,
            pendingRecurringDelete = false,
            deleteDialogVisible = remember { mutableStateOf(false) },
            onConfirmDelete = {},
        ) { }
    }
}

/**
 * Default variant with keyDate and countdown both false.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreen() = PreviewCalendarEventDetailScreenBase()

/**
 * Same as the default preview except the stub event is marked as a key date.
 */
@Composable
@PreviewLightDark
private fun PreviewCalendarEventDetailScreenWithKeyDate() = PreviewCalendarEventDetailScreenBase(
    keyDate = true,
)
