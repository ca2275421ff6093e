package app.pribedor.v2.presentation.alerts.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.UserNotificationEntryIconType
import app.pribedor.network.api.model.UserTodo
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.LightBlue
import app.pribedor.v2.app.theme.LighterGrey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.notification.UserNotificationState
import app.pribedor.v2.data.model.user.partnerInitial
import app.pribedor.v2.presentation.alerts.ext.showActionButton
import app.pribedor.v2.presentation.alerts.ext.showDismissButton
import app.pribedor.v2.presentation.alerts.ext.showRespondButtonsForNotificationState
import app.pribedor.v2.presentation.calendar.component.CalendarEventFixedEntry
import app.pribedor.v2.presentation.calendar.detail.RespondButtons
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.withDayOfWeek
import app.pribedor.v2.presentation.home.section.PribedorTextButton
import app.pribedor.v2.presentation.todos.component.TodoEntry
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.time.OffsetDateTime
import java.util.UUID

@Composable
fun AlertEntry(
    user: User? = null,
    entry: UserNotificationEntry,
    customColors: CustomColors,
    event: UserCalendarEvent? = null,
    eventCategory: UserCategory? = null,
    todos: List<UserTodo> = listOf(),
    notificationState: UserNotificationState? = UserNotificationState.NEW,
    navigator: DestinationsNavigator,
    activity: Activity,
    viewModel: AlertEntryViewModel = hiltViewModel(),
    isNetworkAvailable: Boolean? = null
) {
    // The Box stacks its children. Because the dismiss button is emitted after the card Row, it is
    // drawn over the card's top-end corner rather than beside it.
    Box(contentAlignment = Alignment.TopEnd) {
        // clip comes before background so the fill takes the pribedorShapes.medium corners. Padding
        // comes last so it sits inside the fill.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .shadow()
                .clip(pribedorShapes.medium)
                .background(if (pribedorDarkMode) darkerGray else Color.White)
                .padding(PribedorSizes.padding),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            verticalAlignment = Alignment.Top
        ) {
            ProfileImage(entry, user, customColors)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                horizontalAlignment = Alignment.Start
            ) {
                TitleView(entry = entry)
                // Inside the accept and decline lambdas, it still refers to the event from let,
                // because those lambdas take no parameter. Each one sends RespondEvent with
                // CONFIRMED or DECLINED first and then MarkAsRead, so a response also clears the
                // notification.
                event?.let {
                    EventView(
                        event = it,
                        eventCategory = eventCategory,
                        navigator = navigator,
                        notificationState = notificationState,
                        onAccept = {
                            viewModel.onTriggerEvent(
                                AlertEntryEvent.RespondEvent(
                                    it.calendarEventId,
                                    CalendarEventUserResponseStatus.CONFIRMED
                                )
                            )
                            viewModel.onTriggerEvent(AlertEntryEvent.MarkAsRead(entry.notificationEntryId))
                        },
                        onDecline = {
                            viewModel.onTriggerEvent(
                                AlertEntryEvent.RespondEvent(
                                    it.calendarEventId,
                                    CalendarEventUserResponseStatus.DECLINED
                                )
                            )
                            viewModel.onTriggerEvent(AlertEntryEvent.MarkAsRead(entry.notificationEntryId))
                        },
                        customColors = customColors,
                        isNetworkAvailable = isNetworkAvailable
                    )
                }
                if (todos.isNotEmpty()) {
                    TodosView(
                        todos,
                        navigator = navigator,
                        markAsRead = {
                            viewModel.onTriggerEvent(AlertEntryEvent.MarkAsRead(entry.notificationEntryId))
                        }
                    )
                }
                // The button label falls back to an empty string when entry.button is null.
                // Pressing it sends MarkAsRead before Navigate. Navigate carries the activity, the
                // whole entry and the navigator, so the view model picks the destination from the
                // entry.
                if (entry.showActionButton() && isNetworkAvailable == true) {
                    PribedorTextButton(entry.button?.text ?: "", false) {
                        viewModel.onTriggerEvent(AlertEntryEvent.MarkAsRead(entry.notificationEntryId))
                        viewModel.onTriggerEvent(
                            AlertEntryEvent.Navigate(
                                activity,
                                entry,
                                navigator
                            )
                        )
                    }
                }
            }
        }
        // Dismissing sends only MarkAsRead. No separate delete or hide event exists here, so
        // whether the card disappears depends on how the list reacts to the read state.
        if (entry.showDismissButton() && isNetworkAvailable == true) {
            DismissButton {
                viewModel.onTriggerEvent(AlertEntryEvent.MarkAsRead(entry.notificationEntryId))
            }
        }
    }
}

/**
 * The notification text is optional and is skipped when null. The creation timestamp is always
 * shown, formatted by withDayOfWeek with the current Android context, and set 16dp below the text
 * in small grey type.
 */
@Composable
private fun TitleView(entry: UserNotificationEntry) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        entry.text?.let {
            Text(text = it, modifier = Modifier.padding(end = 16.dp))
        }
        Text(
            text = entry.createdAt.withDayOfWeek(LocalContext.current),
            modifier = Modifier.padding(top = 16.dp),
            color = grey,
            style = pribedorTypography.bodySmall
        )
    }
}

/**
 * USER and PARTNER map to IconBadge at the logo size. Every other icon type, including IMAGE as
 * used in the preview, falls through to the bundled app logo. The logo is constrained by width
 * only, so its height follows the drawable's aspect ratio.
 */
@Composable
private fun ProfileImage(entry: UserNotificationEntry, user: User? = null, customColors: CustomColors) {
    when (entry.iconType) {
        UserNotificationEntryIconType.USER -> IconBadge(
            type = IconBadgeType.USER,
            size = PribedorSizes.logoSize,
        )
        UserNotificationEntryIconType.PARTNER -> IconBadge(
            type = IconBadgeType.PARTNER,
            size = PribedorSizes.logoSize,
        )
        else -> Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = "profile picture",
            modifier = Modifier.width(PribedorSizes.logoSize)
        )
    }
}

/**
 * The 4dp padding is applied after the 28dp size, so it shrinks the area available to the icon
 * inside a fixed 28dp box rather than growing the button.
 */
@Composable
private fun DismissButton(onClick: () -> Unit) {
    IconButton(
        modifier = Modifier
            .size(28.dp)
            .padding(4.dp),
        onClick = onClick
    ) {
        Icon(Icons.Default.Close, "close", tint = LightBlue)
    }
}

/**
 * Shows the linked calendar event as a tappable entry that opens its detail screen. Below it, when
 * allowed, buttons let the user accept or decline. onAccept and onDecline are passed through
 * unchanged to RespondButtons.
 */
@Composable
private fun EventView(
    event: UserCalendarEvent,
    eventCategory: UserCategory?,
    navigator: DestinationsNavigator,
    notificationState: UserNotificationState?,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    customColors: CustomColors,
    isNetworkAvailable: Boolean? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same interaction source and click state survive recomposition instead
        // of being recreated on every redraw.
        val interactionSource = remember { MutableInteractionSource() }
        // Drops repeated clicks that arrive in quick succession
        val multipleEventsCutter = remember { MultipleEventsCutter.get() }
        CalendarEventFixedEntry(
            event = event,
            customColors = customColors,
            eventCategory = eventCategory,
            showTime = true,
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current
            ) {
                // Only the first tap in a quick burst reaches navigate, so a double tap pushes the
                // event detail screen once rather than twice.
                multipleEventsCutter.processEvent {
                    navigator.navigate(
                        CalendarEventDetailRootDestination.invoke(event.calendarEventId)
                    )
                }
            }
        )

        // All three conditions must hold: a non-null notification state, the event-level check for
        // that state, and a network state known to be available. A missing userResponseStatus is
        // shown as PENDING, so the buttons start with neither choice selected.
        if (notificationState != null && event.showRespondButtonsForNotificationState(notificationState) && isNetworkAvailable == true) {
            RespondButtons(
                Modifier
                    .background(Color.White),
                event.userResponseStatus ?: CalendarEventUserResponseStatus.PENDING,
                false,
                LightBlue,
                onAccept,
                onDecline
            )
        }
    }
}

@Composable
fun TodosView(
    todos: List<UserTodo>,
    navigator: DestinationsNavigator,
    markAsRead: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        todos.forEach {
            TodoEntry(
                todo = it,
                customColors = defaultCustomColors,
                navigator = navigator,
                color = if (pribedorDarkMode) Color.DarkGray else LighterGrey,
                onCheckedChange = { allCheck ->
                    if (allCheck && todos.all { it.completed }) {
                        markAsRead()
                    }
                }
            )
        }
    }
}

/**
 * Preview with a freshly generated entry that uses an IMAGE icon and no button, so the app logo is
 * shown and no action button appears. isNetworkAvailable keeps its null default, which also hides
 * the dismiss button.
 */
@Preview(showBackground = true)
@Composable
fun UpdateEntryPreview() {
    PribedorTheme {
        AlertEntry(
            entry = UserNotificationEntry(
                userId = UUID.randomUUID(),
                read = false,
                createdAt = OffsetDateTime.now(),
                updatedAt = OffsetDateTime.now(),
                notificationEntryId = UUID.randomUUID(),
                text = "My Notific",
                iconType = UserNotificationEntryIconType.IMAGE,
                button = null,
            ),
            customColors = defaultCustomColors,
            navigator = EmptyDestinationsNavigator,
            activity = LocalContext.current as Activity
        )
    }
}
