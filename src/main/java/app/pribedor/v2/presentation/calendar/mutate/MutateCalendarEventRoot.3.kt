package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.shouldShowAppReviewPrompt
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.component.ErrorDialog
import app.pribedor.v2.presentation.calendar.component.SendInvitesDialog
import app.pribedor.v2.presentation.calendar.component.UpdateRecurringDialog
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.PlaceholderLoadingView
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File

// Root composable for the mutate-calendar-event sheet, with its save and dialog handling.
@Composable
fun MutateCalendarEventRoot(
	existingEvent: UserCalendarEvent?,
	mutatingEvent: CalendarEvent?,
	mutatingEventCategory: UserCategory?,
	mutatingEventTzData: TimezoneLocationData? = null,
	isUploadingImage: Boolean = false,
	setMutatingEvent: (CalendarEvent?) -> Unit,
	onSave: (SaveEventStage, Boolean?, CalendarRecurringEventUpdateAction) -> Unit,
	user: User?,
	navigator: DestinationsNavigator,
	validationError: Int?,
	validationErrorDialogVisible: Boolean,
	sendInvitesDialogVisible: Boolean,
	updateRecurringDialogVisible: Boolean,
	onDismissDialog: () -> Unit,
	onUploadImage: (File) -> Unit,
	showDeleteDialog: () -> Unit = {},
	dateMemory: Boolean = false,
	previewMode: Boolean = false,
	previewImage: Painter? = null,
) {
	// Saving is enabled only when no image upload is running and the event name is non-empty.
	PribedorSheetScaffold(
		title = getEventTitle(
			existingEvent = existingEvent,
			mutatingEvent = mutatingEvent,
			dateMemory = dateMemory,
		),
		titleBackgroundColor = pribedorColors.primary,
		titleTextColor = pribedorColors.primary,
		onCloseRequest = remember(navigator) { { navigator.navigateBack() } },
		onSaveRequest = remember(
			onSave,
		) {
			{
				// The save button always starts at the Validate stage, with no invite choice and
				// the single-occurrence action; later stages come only from the dialogs below.
				onSave(
					SaveEventStage.Validate,
					null,
					CalendarRecurringEventUpdateAction.This,
				)
			}
		},
		doneButton = { onClick ->
			DoneButton(
				text = stringResource(
					if (existingEvent != null) R.string.update
					else R.string.add,
				).uppercase(),
				onClick = onClick,
				isEnabled = !isUploadingImage && mutatingEvent?.name?.isNotEmpty() == true,
			)
		},
		mainContent = {
			if (mutatingEvent != null) {

				// The dialogs and the form exist only once mutatingEvent is set.
				ErrorDialog(
					validationErrorDialogVisible,
					validationError,
					onDismissDialog,
				)

				SendInvitesDialog(
					sendInvitesDialogVisible,
					remember(
						onSave,
					) {
						{
							// it is the choice made in the invites dialog and is passed through as
							// sendInvites.
							onSave(
								SaveEventStage.SendInvites,
								it,
								CalendarRecurringEventUpdateAction.This,
							)
						}
					},
					onDismissDialog,
				)

				// Offers ThisFuture before This; the picked action is forwarded with no invite
				// choice.
				UpdateRecurringDialog(
					title = stringResource(id = R.string.save_recurring_event_dialog_title),
					visible = updateRecurringDialogVisible,
					onUpdateRecurring = remember(
						onSave,
					) {
						{ action ->
							onSave(
								SaveEventStage.UpdateRecurring,
								null,
								action,
							)
						}
					},
					onDismiss = onDismissDialog,
					actions = listOf(
						CalendarRecurringEventUpdateAction.ThisFuture,
						CalendarRecurringEventUpdateAction.This,
					),
				)

				MutateCalendarEventEntryPage(
					user = user,
					mutatingEvent = mutatingEvent,
					mutatingEventTzData = mutatingEventTzData,
					mutatingEventCategory = mutatingEventCategory,
					navigator = navigator,
					setMutatingEvent = setMutatingEvent,
					onUploadImage = onUploadImage,
					dateMemory = dateMemory,
					previewMode = previewMode,
					previewImage = previewImage,
					existingEvent = existingEvent,
					showDeleteDialog = showDeleteDialog,
				)
			} else {
				// Shown until mutatingEvent is set.
				PlaceholderLoadingView()
			}

		},
	)
}

private fun onDeleteEvent(
	state: MutateCalendarEventViewState?,
	model: MutateCalendarEventViewModel,
	navigator: DestinationsNavigator,
	dateMemory: Boolean,
) {
	// Without an existing event, for example while creating one, nothing is triggered.
	state?.existingEvent?.let {
		model.onTriggerEvent(
			MutateCalendarEventEvent.DeleteEvent(
				existingEvent = it,
				navigator = navigator,
				dateMemory = dateMemory,
			),
		)
	}
}

private fun onSaveEvent(
	model: MutateCalendarEventViewModel,
	dateMemory: Boolean,
	state: MutateCalendarEventViewState?,
	showAppReviewPrompt: MutableState<Boolean>,
	navigator: DestinationsNavigator,
	saveEventStage: SaveEventStage,
	sendInvites: Boolean?,
	recurringEventAction: CalendarRecurringEventUpdateAction,
) {
	model.onTriggerEvent(
		MutateCalendarEventEvent.SaveEvent(
			stage = saveEventStage,
			sendInvites = sendInvites,
			recurringEventAction = recurringEventAction,
			dateMemory = dateMemory,
		) {
			// This is the state passed in when the save was triggered, not re-read when the
			// callback runs.
			val viewState = state
			val viewStateUser = state?.user
			// The review prompt is shown only for a newly created event (no existing event), when
			// the user qualifies and has not seen it yet; in every other case the subscription
			// check runs instead, so one callback never does both.
			if (viewState != null && viewStateUser != null && viewStateUser.shouldShowAppReviewPrompt() && viewState.existingEvent == null && !viewState.hasSeenAppReviewPrompt) {
				showAppReviewPrompt.value = true
			} else {
				model.navigateToSubscriptionIfNeeded(
					navigator,
					viewState?.user,
					viewState?.mutatingEvent,
				)
			}
		},
	)
}
