/*
 * Builds the Compose sheet for creating or editing a calendar event. The stateful root reads the
 * view model's state, sends load and subscription events, and keeps two screen-local dialog flags
 * (review prompt and delete). It then passes plain values and callbacks to the stateless root,
 * which draws the scaffold, the save-flow dialogs and the entry page. The entry page asks
 * EventFormRulesCalculator which sections to show, and each section reports edits as a copied
 * CalendarEvent through setMutatingEvent, so the view model holds the event being edited. Saving
 * always starts at the Validate stage, and the dialogs send their answers back through the same
 * onSave callback with a later stage.
 */
package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.extensions.toCalendarEvent
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.DurationUnit
import app.pribedor.network.api.model.SimpleAttachment
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.red
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.data.model.user.shouldShowAppReviewPrompt
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.component.ErrorDialog
import app.pribedor.v2.presentation.calendar.component.InviteeEntry
import app.pribedor.v2.presentation.calendar.component.SendInvitesDialog
import app.pribedor.v2.presentation.calendar.component.UpdateRecurringDialog
import app.pribedor.v2.presentation.calendar.detail.DeleteDialog
import app.pribedor.v2.presentation.calendar.mutate.section.StartEndTimeSection
import app.pribedor.v2.presentation.components.AlertReminderDropdown
import app.pribedor.v2.presentation.components.AlertReminderMode
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.PlaceholderLoadingView
import app.pribedor.v2.presentation.components.PribedorChevronInputField
import app.pribedor.v2.presentation.components.PribedorDateTimePicker
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputField
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorRecurrenceSection
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.category.CategoryView
import app.pribedor.v2.presentation.components.feature.WithFeatureToggle
import app.pribedor.v2.presentation.components.imagepicker.PhotoPicker
import app.pribedor.v2.presentation.components.userslider.PribedorUserSlider
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.ext.toOwnerType
import app.pribedor.v2.presentation.ext.toSliderValue
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import com.ramcosta.composedestinations.generated.destinations.EventCategoryDestination
import com.ramcosta.composedestinations.generated.destinations.EventCustomRecurrenceRootDestination
import com.ramcosta.composedestinations.generated.destinations.EventInviteesRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.io.File
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

/**
 * Used in two places. It is the value shown in the first alert dropdown when the event has no
 * reminders, and it fills the first slot when only a second alert is chosen.
 */
private val DefaultReminder = CalendarEventAlertReminder(10, DurationUnit.MINUTE)

@Composable
fun MutateCalendarEventRoot(
    existingEventId: UUID? = null,
    newEvent: CalendarEvent? = null,
    dateMemory: Boolean = false,
    isFromKeyDates: Boolean = false,
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
) {
    // collectAsState recomposes this function on every new view model state, so the vs value
    // derived below is always the latest one.
    val state by viewModel.uiState.collectAsState()
    // Any state that is not Data, such as loading or an error, gives null here. Every downstream
    // value then becomes null or false, and the stateless root shows a placeholder because
    // mutatingEvent is null.
    val vs = if (state is BaseViewState.Data) {
        (state as BaseViewState.Data<MutateCalendarEventViewState>).value
    } else {
        null
    }
    // Keyed on the view model, so these three requests are sent once per view model instance and
    // not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(MutateCalendarEventEvent.SubscribeUserChanges)
        viewModel.onTriggerEvent(MutateCalendarEventEvent.SubscribeCouple)
        viewModel.onTriggerEvent(MutateCalendarEventEvent.HasSeenAppReviewPrompt)
    }
    // The effect restarts when the couple changes, for example from null to loaded, so the load
    // request goes out again with the couple filled in. Every request carries onlyIfNotLoaded =
    // true.
    LaunchedEffect(existingEventId, newEvent?.calendarEventId, vs?.couple) {
        viewModel.onTriggerEvent(
            MutateCalendarEventEvent.LoadMutatingEvent(
                existingEventId = existingEventId,
                mutatingEvent = newEvent,
                onlyIfNotLoaded = true,
                couple = vs?.couple,
            ),
        )
    }
    // Runs only when the existing event carries a special date id. A null id, or a new event,
    // sends nothing. The effect is keyed on the id, so the fetch happens again only if that id
    // changes.
    LaunchedEffect(vs?.existingEvent?.specialDateId) {
        vs?.existingEvent?.specialDateId?.let { specialDateId ->
            viewModel.onTriggerEvent(
                MutateCalendarEventEvent.GetCoupleSpecialDate(specialDateId = specialDateId),
            )
        }
    }
    // This flag lives only in this composable, not in the view model. It is set by the
    // save-completion callback in onSaveEvent and cleared by either button of the review dialog.
    val reviewDialogVisible = remember {
        mutableStateOf(false)
    }
    // Passed as a MutableState so that DeleteDialog can read it and change it. The
    // showDeleteDialog callback turns it on.
    val deleteDialogVisible = remember {
        mutableStateOf(false)
    }
    // Captured here because the review dialog's confirm handler runs outside composition and needs
    // a Context to open the native review flow.
    val context = LocalContext.current
    // Both buttons mark the prompt as seen and navigate back, so the sheet closes either way once
    // the prompt has appeared after a save. Only confirm also opens the store review screen first.
    PribedorDialog(
        title = stringResource(id = R.string.review_dialog_title),
        open = reviewDialogVisible.value,
        confirmButtonText = stringResource(id = R.string.yes),
        dismissButtonText = stringResource(id = R.string.no),
        onConfirm = {
            UniversalNavigator.navigateToNativeReviewApp(context = context)
            navigator.navigateBack()
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetHasSeenAppReviewPrompt)
            reviewDialogVisible.value = false
        },
        onDismiss = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetHasSeenAppReviewPrompt)
            navigator.navigateBack()
            reviewDialogVisible.value = false
        },
    ) {
    }
    // Confirm passes the current vs to onDeleteEvent. That call does nothing while the state is
    // not loaded or when the screen is creating a new event.
    DeleteDialog(
        deleteDialogVisible = deleteDialogVisible,
        onConfirm = {
            onDeleteEvent(
                state = vs,
                model = viewModel,
                navigator = navigator,
                isFromKeyDates = isFromKeyDates,
            )
        },
    )
    // The Done button uses isUploadingImage to decide if it is enabled. Passing true while either
    // an upload or a save is in progress keeps it disabled for both.
    MutateCalendarEventRoot(
        existingEvent = vs?.existingEvent,
        user = vs?.user,
        mutatingEvent = vs?.mutatingEvent,
        mutatingEventCategory = vs?.mutatingEventCategory,
        mutatingEventTzData = vs?.mutatingEventTzData,
        isUploadingImage = vs?.isUploadingImage == true || vs?.isSaving == true,
        validationErrorDialogVisible = vs?.validationErrorDialogVisible == true,
        validationError = vs?.validationErrorStringId,
        updateRecurringDialogVisible = vs?.updateRecurringDialogVisible == true,
        sendInvitesDialogVisible = vs?.sendInvitesDialogVisible == true,
        setMutatingEvent = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetMutatingEvent(it))
        },
        onSave = { stage, sendChanged, updateRecurringAction ->
            onSaveEvent(
                model = viewModel,
                isFromKeyDates = isFromKeyDates,
                state = vs,
                showAppReviewPrompt = reviewDialogVisible,
                navigator = navigator,
                saveEventStage = stage,
                sendInvites = sendChanged,
                recurringEventAction = updateRecurringAction,
            )
        },
        navigator = navigator,
        onDismissDialog = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.CloseDialogs)
        },
        onUploadImage = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.UploadEventImage(file = it))
        },
        showDeleteDialog = {
            deleteDialogVisible.value = true
        },
        dateMemory = dateMemory,
    )
}

// Root composable for the mutate-calendar-event sheet, with its save and dialog handling.
@Composable
fun MutateCalendarEventRoot(
	existingEvent: UserCalendarEvent?,
	mutatingEvent: CalendarEvent?,
	mutatingEventCategory: UserCategory?,
	mutatingEventTzData: TimezoneLocationData? = null,
	isUploadingImage: Boolean = false,
	setMutatingEvent: (CalendarEvent) -> Unit,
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
	// The title, the Done behaviour and the body all depend on whether an existing event is
	// present and whether mutatingEvent has loaded.
	PribedorSheetScaffold(
		title = getEventTitle(
			existingEvent = existingEvent,
			mutatingEvent = mutatingEvent,
			dateMemory = dateMemory,
		),
		topBarBackgroundColor = pribedorColors.primary,
		onBack = remember(navigator) { { navigator.navigateBack() } },
		onDone = remember(
			onSave,
		) {
			{
				// Done always starts the save pipeline at the Validate stage, with no invite
				// choice and the This action. Later stages are reached only through the dialogs
				// below.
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
				enabled = !isUploadingImage && mutatingEvent?.name?.isNotEmpty() == true,
			)
		},
		content = {
			if (mutatingEvent != null) {

				// Shown when validation failed. validationError is a string resource id and is
				// null when there is no error.
				ErrorDialog(
					validationErrorDialogVisible,
					validationError,
					onDismissDialog,
				)

				// The user's yes or no answer to sending invites goes into the SendInvites stage
				// as the Boolean argument. The recurring action stays This.
				SendInvitesDialog(
					sendInvitesDialogVisible,
					remember(
						onSave,
					) {
						{
							onSave(
								SaveEventStage.SendInvites,
								it,
								CalendarRecurringEventUpdateAction.This,
							)
						}
					},
					onDismissDialog,
				)

				// Only ThisFuture and This are offered for a recurring event. The chosen action is
				// forwarded to the UpdateRecurring stage with no invite choice.
				UpdateRecurringDialog(
					title = stringResource(id = R.string.save_recurring_event_dialog_title),
					dialogVisible = updateRecurringDialogVisible,
					onSave = remember(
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
					allowedActions = listOf(
						CalendarRecurringEventUpdateAction.ThisFuture,
						CalendarRecurringEventUpdateAction.This,
					),
				)

				// Drawn only once mutatingEvent exists. Its edits flow back through
				// setMutatingEvent and come back as a new mutatingEvent on the next state.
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
				// Covers both the loading state and any non-Data state, since in both cases the
				// stateful root passes a null mutatingEvent.
				PlaceholderLoadingView()
			}

		},
	)
}

/**
 * Deletion needs the server-side event, so nothing happens when the state or existingEvent is
 * null. The navigator and isFromKeyDates are handed to the view model along with the event.
 */
private fun onDeleteEvent(
	state: MutateCalendarEventViewState?,
	model: MutateCalendarEventViewModel,
	navigator: DestinationsNavigator,
	isFromKeyDates: Boolean,
) {
	state?.existingEvent?.let {
		model.onTriggerEvent(
			MutateCalendarEventEvent.DeleteEvent(
				event = it,
				navigator = navigator,
				isFromKeyDates = isFromKeyDates,
			),
		)
	}
}

/**
 * Wraps one stage of the save flow into a SaveEvent request. The trailing lambda is the completion
 * action that the view model runs after a successful save.
 */
private fun onSaveEvent(
	model: MutateCalendarEventViewModel,
	isFromKeyDates: Boolean,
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
			action = recurringEventAction,
			isFromKeyDates = isFromKeyDates,
		) {
			// state is the value captured when onSave was invoked. Any changes the save makes to
			// the view state are not seen by this completion lambda.
			val viewState = state
			val viewStateUser = state?.user
			// The review prompt appears only for a newly created event (existingEvent is null),
			// for a user that shouldShowAppReviewPrompt accepts, and only when the prompt has not
			// been seen yet. Example: a new event by an eligible user who has never seen the
			// prompt opens the dialog, while editing any event goes to the else branch.
			if (viewState != null && viewStateUser != null && viewStateUser.shouldShowAppReviewPrompt() && viewState.existingEvent == null && !viewState.hasSeenAppReviewPrompt) {
				showAppReviewPrompt.value = true
			} else {
				// This path is taken whenever the review prompt is not shown. The user and the
				// mutating event are passed so the view model can decide on the subscription
				// screen.
				model.navigateToSubscriptionIfNeeded(
					navigator,
					viewState?.user,
					viewState?.mutatingEvent,
				)
			}
		},
	)
}

// Helpers that pick the title text for the mutate screen: the title for an event being
// created or edited, the edit title, the new-event title and the delete title, plus the
// check for special dates.

@Composable
private fun getEventTitle(
    existingEvent: UserCalendarEvent?,
    mutatingEvent: CalendarEvent?,
    dateMemory: Boolean,
) =
    when {
        // The order of the branches matters. An empty title covers loading. dateMemory applies
        // only to existing events. Edits are checked before the special-date branch, so editing a
        // birthday gives the edit-birthday title.
        existingEvent == null && mutatingEvent == null -> ""
        existingEvent != null && dateMemory -> stringResource(R.string.date_memory)
        existingEvent != null -> getEditEventTitle(existingEvent)
        // Example: a new event with type BIRTHDAY and shared = true gets the new-birthday title,
        // because this branch is checked before the shared one.
        mutatingEvent?.eventType?.isSpecialDate() == true -> {
            getNewEventTitle(mutatingEvent.eventType)
        }
        mutatingEvent?.shared == true -> stringResource(R.string.new_shared_event)
        else -> stringResource(R.string.new_event)
    }

@Composable
private fun getEditEventTitle(event: UserCalendarEvent) =
    when (event.eventType) {
        // Only birthdays and anniversaries get their own edit title. Every other type falls back
        // to the generic edit string.
        CalendarEventType.BIRTHDAY -> stringResource(R.string.edit_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.edit_anniversary)
        else -> stringResource(R.string.edit)
    }

@Composable
private fun getNewEventTitle(type: CalendarEventType) =
    when (type) {
        // Only the two special-date types are matched here. The else branch is reached only if a
        // caller passes another type.
        CalendarEventType.BIRTHDAY -> stringResource(R.string.new_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.new_anniversary)
        else -> stringResource(R.string.new_event)
    }

@Composable
private fun getDeleteEventTitle(type: CalendarEventType) =
    when (type) {
        // The delete button label follows the event type. Types other than birthday and
        // anniversary use the generic delete-event string.
        CalendarEventType.BIRTHDAY -> stringResource(R.string.delete_birthday)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.delete_anniversary)
        else -> stringResource(R.string.delete_event)
    }

/**
 * True for exactly two types, BIRTHDAY and ANNIVERSARY. This same check drives the title above.
 */
fun CalendarEventType.isSpecialDate() =
    listOf(
        CalendarEventType.BIRTHDAY,
        CalendarEventType.ANNIVERSARY,
    ).contains(this)

/**
 * Entry page containing the form sections for editing an event.
 */
@Composable
private fun MutateCalendarEventEntryPage(
    user: User?,
    mutatingEvent: CalendarEvent,
    mutatingEventTzData: TimezoneLocationData?,
    mutatingEventCategory: UserCategory?,
    navigator: DestinationsNavigator,
    setMutatingEvent: (CalendarEvent) -> Unit,
    onUploadImage: (File) -> Unit,
    dateMemory: Boolean = false,
    previewMode: Boolean = false,
    previewImage: Painter? = null,
    rulesCalculator: EventFormRulesCalculator = EventFormRulesCalculator(),
    existingEvent: UserCalendarEvent? = null,
    showDeleteDialog: () -> Unit = {},
) {
    // Recomputed on every recomposition from the current mutating event, the existing event and
    // dateMemory. Toggling a field such as dateEvent can therefore show or hide sections at once.
    val rules = rulesCalculator.calculateVisibility(mutatingEvent, existingEvent, dateMemory)
    // The visible attachment list starts from the existing event's saved attachments and is reset
    // only when the existing event id changes. Uploads and deletions update it locally, while the
    // mutating event keeps only the upload ids.
    val attachments =
        remember(existingEvent?.calendarEventId) {
            mutableStateOf(existingEvent?.attachments ?: emptyList())
        }

    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The callback is remembered with mutatingEvent as a key, so each keystroke copies the
        // latest event and does not overwrite other edits with an older copy.
        EventNameField(
            value = mutatingEvent.name,
            onChange =
                remember(setMutatingEvent, mutatingEvent) {
                    { newName ->
                        eventNameChanged(
                            setMutatingEvent,
                            mutatingEvent,
                            newName,
                        )
                    }
                },
            focusManager = LocalFocusManager.current,
        )

        if (rules.showSpecialDateField) {
            SpecialDateSection(
                event = mutatingEvent,
                setEvent = setMutatingEvent,
                mutatingEventTzData = mutatingEventTzData,
                existingEvent = existingEvent,
            )
        }

        if (rules.showUserSlider) {
            UserSliderSection(
                user = user,
                event = mutatingEvent,
                setEvent = setMutatingEvent,
                navigator = navigator,
                previewMode = previewMode,
            )
        }

        if (rules.showLocationField) {
            LocationSection(event = mutatingEvent, navigator = navigator)
        }

        if (rules.showDateEventSwitch) {
            DateEventSwitchSection(event = mutatingEvent, setEvent = setMutatingEvent)
        }

        if (rules.showDateTimeSection) {
            StartEndTimeSection(
                event = mutatingEvent,
                tzData = mutatingEventTzData,
                setEvent = setMutatingEvent,
                navigator = navigator,
                modifier = Modifier.padding(bottom = PribedorSizes.padding),
                previewMode = previewMode,
            )
        }

        if (rules.showCategorySection) {
            CategorySection(
                category = mutatingEventCategory,
                navigator = navigator,
                previewMode = previewMode,
            )
        }

        if (rules.showRecurrenceSection) {
            RecurrenceSection(
                event = mutatingEvent,
                setEvent = setMutatingEvent,
                navigator = navigator,
                previewMode = previewMode,
            )
        }

        if (rules.showInviteesSection) {
            InviteesSection(user = user, event = mutatingEvent, navigator = navigator)
        }

        if (rules.showAlertReminders) {
            AlertRemindersSection(event = mutatingEvent, setEvent = setMutatingEvent)
        }

        // Always composed, unlike the other sections. The two rule flags decide inside it which
        // toggles appear.
        KeyDateSection(
            event = mutatingEvent,
            setEvent = setMutatingEvent,
            showKeyDateOption = rules.showKeyDateOption,
            showCountdownOption = rules.showCountdownOption,
        )

        if (rules.showNotesField) {
            NotesSection(event = mutatingEvent, setEvent = setMutatingEvent)
        }

        if (rules.showMemoryField) {
            MemorySection(event = mutatingEvent, setEvent = setMutatingEvent)
        }

        if (rules.showImagePicker) {
            PhotoPicker(
                imageUrl = mutatingEvent.imageUrl,
                onPhotoSelected = onUploadImage,
                modifier = Modifier.padding(bottom = PribedorSizes.padding),
                previewMode = previewMode,
                previewImage = previewImage,
            )
        }

        // Shown for every event type. Both callbacks are keyed on mutatingEvent so that id changes
        // are applied to the current copy.
        AttachmentsView(
            attachments = attachments.value,
            navigator = navigator,
            onUploadCompleted =
                remember(attachments, setMutatingEvent, mutatingEvent) {
                    { attachment ->
                        attachmentAdded(
                            setMutatingEvent,
                            mutatingEvent,
                            attachments,
                            attachment,
                        )
                    }
                },
            onDeleteConfirmed =
                remember(setMutatingEvent, attachments, mutatingEvent) {
                    { attachmentId ->
                        attachmentRemoved(
                            setMutatingEvent,
                            mutatingEvent,
                            attachments,
                            attachmentId,
                        )
                    }
                },
        )

        // The click only opens the confirmation dialog. The actual delete happens in onDeleteEvent
        // after the user confirms.
        if (rules.showDeleteButton) {
            PribedorTextButton(
                text = getDeleteEventTitle(mutatingEvent.eventType),
                textStyle = pribedorTypography.bodyLarge,
                textColor = pribedorColors.error,
                modifier = Modifier.fillMaxWidth().padding(top = PribedorSizes.padding),
                onClick = showDeleteDialog,
            )
        }
    }
}

/**
 * Only the name changes. Every other field is carried over by copy.
 */
private fun eventNameChanged(setEvent: (CalendarEvent) -> Unit, event: CalendarEvent, name: String) =
    setEvent(event.copy(name = name))

// The local list keeps the attachments shown, the event keeps only their upload ids.
private fun attachmentAdded(
    setEvent: (CalendarEvent) -> Unit,
    event: CalendarEvent,
    attachments: MutableState<List<SimpleAttachment>>,
    attachment: SimpleAttachment,
) {
    // The display list is appended without a duplicate check, but the upload ids are passed
    // through distinct. Example: ids [a] plus a new attachment a stays [a], while ids [a] plus b
    // becomes [a, b].
    attachments.value = attachments.value + attachment
    setEvent(event.copy(attachmentUploadIds = (event.attachmentUploadIds + attachment.uploadId).distinct()))
}

private fun attachmentRemoved(
    setEvent: (CalendarEvent) -> Unit,
    event: CalendarEvent,
    attachments: MutableState<List<SimpleAttachment>>,
    uploadId: UUID,
) {
    // The filter drops every displayed attachment with that upload id. List minus removes only the
    // first matching id, which is enough when the ids have been kept distinct on add.
    attachments.value = attachments.value.filter { it.uploadId != uploadId }
    setEvent(event.copy(attachmentUploadIds = event.attachmentUploadIds - uploadId))
}

@Composable
private fun EventNameField(value: String, onChange: (String) -> Unit, focusManager: FocusManager) {
    PribedorTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        label = stringResource(R.string.event_name),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = remember(focusManager) {
            KeyboardActions(onDone = { focusManager.clearFocus() })
        }
    )
}

/**
 * The slider position is derived from the event, and each change is mapped back to an owner type.
 * The slider never stores a value of its own.
 */
@Composable
private fun UserSliderSection(user: User?, event: CalendarEvent, setEvent: (CalendarEvent) -> Unit, navigator: DestinationsNavigator, previewMode: Boolean) {
    // Each slider change replaces the owner type.
    PribedorUserSlider(
        currentValue = event.toSliderValue(),
        onChange = { userSliderValue ->
            setEvent(
                event.copy(
                    ownerType = userSliderValue.toOwnerType(),
                )
            )
        },
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        // Date events are always shared; without a partner only "Me" and "Us" are offered
        allowedValues = if (event.dateEvent) {
            // Example: when dateEvent is true the slider shows only Us, even if the event's
            // current owner type maps to Me or Partner.
            listOf(UserSliderValue.Us)
        } else {
            // A null user is treated like a user with a partner, so all three options appear. The
            // partner option is left out only when a loaded user has no partner.
            if (user == null || user.partner != null) {
                listOf<UserSliderValue>(UserSliderValue.Me, UserSliderValue.Partner, UserSliderValue.Us)
            } else listOf<UserSliderValue>(
                UserSliderValue.Me,
                UserSliderValue.Us
            )
        },
        navigator = navigator,
        previewMode = previewMode,
        previewPartnerName = if (user != null) user.partnerName() else null
    )
}

@Composable
private fun LocationSection(event: CalendarEvent, navigator: DestinationsNavigator) {
    // The whole field is clickable with no ripple indication. The remembered interaction source
    // keeps one instance across recompositions.
    PribedorInputField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Builds a click handler from the navigator and the event, then calls it at once
                // inside this click lambda.
                MutateCalendarEventRootLocationClick(navigator, event)()
            },
        padding = PaddingValues(PribedorSizes.padding),
        content = {
            Text(
                text = event.location ?: "Location...",
                color = if (event.location != null) {
                        // A set location uses white or black text depending on dark mode. The
                        // placeholder text uses grey.
                        if (pribedorDarkMode) Color.White else Color.Black
                    } else grey
            )
        }
    )
}

@Composable
private fun DateEventSwitchSection(event: CalendarEvent, setEvent: (CalendarEvent) -> Unit) {
    // Turning this on changes what UserSliderSection allows on the next recomposition, because the
    // slider then offers only Us.
    PribedorSwitch(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        padding = PaddingValues(
            horizontal = PribedorSizes.padding,
            vertical = 0.dp
        ),
        checked = event.dateEvent,
        onCheckedChange = { checked ->
            setEvent(event.copy(dateEvent = checked))
        },
        label = stringResource(R.string.this_is_a_date)
    )
}

@Composable
private fun CategorySection(category: UserCategory?, navigator: DestinationsNavigator, previewMode: Boolean) {
    // The field is wrapped in a lambda so the same content can be drawn either directly or inside
    // the feature toggle.
    val content: @Composable () -> Unit = {
        PribedorChevronInputField(
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            padding =
            PaddingValues(
                horizontal = PribedorSizes.padding,
                vertical = PribedorSizes.smallPadding
            ),
            onClick = { navigator.navigate(EventCategoryDestination) },
            label = stringResource(R.string.tag)
        ) {
            // The category comes from the view state and not from the event, and a null category
            // is handed to CategoryView as is. Choosing a category happens on the
            // EventCategoryDestination screen.
            CategoryView(category)
        }
    }
    // In preview mode the feature toggle is bypassed.
    if (previewMode) {
        content()
    } else {
        // Outside preview mode, the category field appears only when this toggle id allows it.
        WithFeatureToggle(id = "ANDROID_MODIFY_EVENT_CATEGORY") {
            content()
        }
    }
}

@Composable
private fun RecurrenceSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    navigator: DestinationsNavigator,
    previewMode: Boolean
) {
    // Preset rules are written straight into the event's recurringRule. Selecting a custom rule
    // navigates to its own screen and does not change the event here.
    val content: @Composable () -> Unit = {
        PribedorRecurrenceSection(
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            rule = event.recurringRule,
            onCustomRuleSelected = { navigator.navigate(EventCustomRecurrenceRootDestination) },
            onRuleChange = { rule ->
                setEvent(event.copy(recurringRule = rule))
            }
        )
    }
    // In preview mode the feature toggle is bypassed.
    if (previewMode) {
        content()
    } else {
        // Outside preview mode, recurrence editing appears only when this toggle id allows it.
        WithFeatureToggle(id = "ANDROID_MODIFY_RECURRING_EVENT_RULE") {
            content()
        }
    }
}

// Composables that draw the key-date, invitees and alert-reminder sections of the event editor.

// Key Date / Countdown toggles
// -----------------------------------------------------------------------------

@Composable
private fun KeyDateSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    showKeyDateOption: Boolean,
    showCountdownOption: Boolean,
) {
    // The group is composed even when both options are off. In that case it holds no toggles.
    PribedorInputGroup(
        Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        PaddingValues(horizontal = PribedorSizes.padding, vertical = 0.dp),
    ) {
        if (showKeyDateOption) {
            // Keyed on event so the switch copies the latest event and does not undo other edits
            // made since the last composition.
            val onKeyDateChange = remember(setEvent, event) {
                { keyDate: Boolean -> setEvent(event.copy(keyDate = keyDate)) }
            }
            PribedorSwitch(
                checked = event.keyDate,
                onCheckedChange = onKeyDateChange,
                modifier = Modifier.fillMaxWidth(),
                padding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                label = stringResource(R.string.key_date),
            )
        }
        // Divider only between the two toggles when both are shown
        if (showKeyDateOption && showCountdownOption) {
            PribedorDivider(thickness = 0.dp)
        }
        if (showCountdownOption) {
            // Works like the key-date switch, but writes the countdown field.
            val onCountdownChange = remember(setEvent, event) {
                { countdown: Boolean -> setEvent(event.copy(countdown = countdown)) }
            }
            PribedorSwitch(
                checked = event.countdown,
                onCheckedChange = onCountdownChange,
                modifier = Modifier.fillMaxWidth(),
                padding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                label = stringResource(R.string.countdown_on_home_screen),
            )
        }
    }
}

// -----------------------------------------------------------------------------
// Invitees
// -----------------------------------------------------------------------------

@Composable
private fun InviteesSection(
    user: User?,
    event: CalendarEvent,
    navigator: DestinationsNavigator,
) {
    // Invitees are edited on a separate destination. This section only lists the current attendees
    // and opens that screen.
    val openInvitees = remember(navigator) { { navigator.navigate(EventInviteesRootDestination) } }
    PribedorChevronInputField(
        label = stringResource(R.string.invitees),
        onClick = openInvitees,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        padding = PaddingValues(PribedorSizes.padding, PribedorSizes.smallPadding),
    ) {
        // Attendees are listed only once the user is loaded, because each entry needs the user's
        // id, the partner's id and the partner's name. A null user gives an empty field.
        user?.let {
            event.eventAttendees.forEach { attendee ->
                InviteeEntry(
                    invitee = attendee,
                    userId = it.userId,
                    partnerId = it.partner?.userId,
                    partnerName = it.partnerName(),
                    modifier = Modifier.width(120.dp),
                )
            }
        }
    }
}

// -----------------------------------------------------------------------------
// Alerts
// -----------------------------------------------------------------------------

@Composable
private fun AlertRemindersSection(event: CalendarEvent, setEvent: (CalendarEvent) -> Unit) {
    // A null list and an empty list are handled the same way below.
    val reminders = event.alertReminders

    // Alert (first reminder, default = 10 minutes)
    val firstReminder = reminders?.firstOrNull() ?: DefaultReminder
    // Example: null or empty reminders become [r], and [a, b] becomes [r, b]. Only the first slot
    // ever changes here.
    val onFirstChange = remember(event, setEvent) {
        { reminder: CalendarEventAlertReminder ->
            val list = event.alertReminders?.toMutableList() ?: mutableListOf()
            if (list.isNotEmpty()) list[0] = reminder else list.add(reminder)
            setEvent(event.copy(alertReminders = list))
        }
    }
    AlertReminderDropdown(
        selectedReminder = firstReminder,
        label = stringResource(R.string.alert),
        onReminderSelected = onFirstChange,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        mode = AlertReminderMode.EVENT,
    )

    // Second alert (index 1)
    val secondReminder = reminders?.getOrNull(1)
    // Slots are padded with DefaultReminder up to two before index 1 is set. Example: empty
    // reminders become [DefaultReminder, r], and [a] becomes [a, r].
    val onSecondChange = remember(event, setEvent) {
        { reminder: CalendarEventAlertReminder ->
            val list = event.alertReminders?.toMutableList() ?: mutableListOf()
            while (list.size < 2) list.add(DefaultReminder)
            list[1] = reminder
            setEvent(event.copy(alertReminders = list))
        }
    }
    // selectedReminder is null when the event has fewer than two reminders.
    AlertReminderDropdown(
        selectedReminder = secondReminder,
        label = stringResource(R.string.second_alert),
        onReminderSelected = onSecondChange,
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        mode = AlertReminderMode.EVENT,
    )
}


/*
 * This file holds part of the mutate-calendar-event screen: the notes, memory and
 * special-date sections, plus a helper that finds the next yearly occurrence of a date.
 */

@Composable
private fun NotesSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
) = PribedorTextField(
    value = event.description ?: "",
    onValueChange = { setEvent(event.copy(description = it)) },
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = PribedorSizes.padding),
    label = stringResource(R.string.notes),
    minLines = 3,
    maxLines = 3,
)

/**
 * Like the notes field, a null memoryDescription is shown as empty text, and clearing the field
 * stores an empty string rather than null.
 */
@Composable
private fun MemorySection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
) = PribedorTextField(
    value = event.memoryDescription ?: "",
    onValueChange = { setEvent(event.copy(memoryDescription = it)) },
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = PribedorSizes.padding),
    label = stringResource(R.string.date_memories),
    minLines = 3,
    maxLines = 3,
)

@Composable
private fun SpecialDateSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    mutatingEventTzData: TimezoneLocationData?,
    existingEvent: UserCalendarEvent? = null,
) {
    // Any type other than BIRTHDAY or ANNIVERSARY returns early, so the section draws nothing.
    val datePickerLabel = when (event.eventType) {
        CalendarEventType.BIRTHDAY -> stringResource(R.string.date_of_birth)
        CalendarEventType.ANNIVERSARY -> stringResource(R.string.first_occurrence)
        else -> return
    }

    // The picker shows the start converted to the system zone.
    val startDateTime = event
        .startTime
        .toSystemZoneLocalDateTime()

    // The picked value is converted back using the event's timezone, and a null tz is passed on as
    // is. The end is set to one nanosecond before the next midnight, so a start at 00:00 gives an
    // end at 23:59:59.999999999 on the same day, and the event is marked all-day.
    PribedorDateTimePicker(
        value = startDateTime,
        onChange = { newDateTime: LocalDateTime ->
            val newStart = newDateTime.toOffsetDateTime(mutatingEventTzData?.tz)
            val newEnd = newStart
                .plusDays(1)
                .minusNanos(1)

            setEvent(
                event.copy(
                    startTime = newStart,
                    endTime = newEnd,
                    allDay = true,
                )
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        label = datePickerLabel,
        withTime = false,
        contentPadding = PaddingValues(horizontal = PribedorSizes.padding, vertical = PribedorSizes.smallPadding),
    )

    // Compares the start's local date, in its own offset, with today's date. A future date shows
    // the red "must be in past" text instead of the next occurrence.
    if (event.startTime.toLocalDate().isAfter(OffsetDateTime
            .now()
            .toLocalDate())) {
        Text(
            text = when (event.eventType) {
                CalendarEventType.BIRTHDAY -> stringResource(R.string.date_of_birth_must_be_in_past)
                CalendarEventType.ANNIVERSARY -> stringResource(R.string.first_occurrence_must_be_in_past)
                else -> ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.padding),
            color = red,
            textAlign = TextAlign.End,
            style = pribedorTypography.bodySmall,
        )

    } else {
        // Calculate next occurrence
        val nextDate = calculateNextOccurrence(event.startTime)
        // Formatted with the device's default locale as the day number, the full month name and a
        // four-digit year.
        val nextDateStr = nextDate.toLocalDate()
            .format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault()))
        Text(
            text = when (event.eventType) {
                CalendarEventType.BIRTHDAY -> stringResource(R.string.next_birthday, nextDateStr)
                CalendarEventType.ANNIVERSARY -> stringResource(R.string.next_anniversary, nextDateStr)
                else -> ""
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding)
                .padding(bottom = PribedorSizes.padding),
            color = grey,
            textAlign = TextAlign.End,
            style = pribedorTypography.bodySmall,
        )
    }
}

/**
 * Moves the original date into the current year, or into the next year if that moment has already
 * passed. The check uses the full timestamp, so a date matching today but with an earlier time
 * counts as passed. withYear turns 29 February into 28 February in a non-leap year.
 */
private fun calculateNextOccurrence(originalDate: OffsetDateTime): OffsetDateTime {
    val now = OffsetDateTime.now()
    val thisYearOccurrence = originalDate.withYear(now.year)

    // Example: if the original falls in March and now is June, this year's March date is not after
    // now, so next year's date is returned.
    return if (thisYearOccurrence.isAfter(now)) {
        thisYearOccurrence
    } else {
        originalDate.withYear(now.year + 1)
    }
}

@Composable
private fun PreviewMutateCalendarEventRoot() {
    // Renders a generic new event with all defaults.
    PreviewMutateCalendarEventRootBase()
}

@Composable
private fun PreviewMutateCalendarEventRootKeyDate() {
    // Same as the base preview but with the key-date toggle on.
    PreviewMutateCalendarEventRootBase(keyDate = true)
}

@Composable
private fun PreviewMutateCalendarEventRootKeyDateWithCountdown() {
    // Key date and countdown are both on, so both switches are checked.
    PreviewMutateCalendarEventRootBase(countdown = true, keyDate = true)
}

@Suppress("MagicNumber")
@Composable
private fun PreviewMutateCalendarEventRootSpecialDate(
    darkTheme: Boolean = false,
    eventType: CalendarEventType,
) {
    // The type is applied to both the existing event copy and the mutation. With an existing event
    // present, the screen shows edit titles and is treated as an edit.
    PreviewMutateCalendarEventRootBase(
        darkTheme = darkTheme,
        countdown = true,
        eventType = eventType,
        existingEvent =
            CalendarEventStubs.soulBar.copy(
                eventType = eventType,
                startTime =
                    OffsetDateTime.now().withMonth(2).withDayOfMonth(14),
                endTime =
                    OffsetDateTime.now().withMonth(2).withDayOfMonth(14).plusDays(1),
            ),
    )
}

// Renders the mutate screen with stubbed data and no-op callbacks.
@Suppress("LongMethod")
@Composable
private fun PreviewMutateCalendarEventRootBase(
    darkTheme: Boolean = false,
    keyDate: Boolean = false,
    countdown: Boolean = false,
    eventType: CalendarEventType = CalendarEventType.GENERIC,
    existingEvent: UserCalendarEvent? = null,
    previewMode: Boolean = true,
) {
    // Uses darkTheme to switch the theme so the dark previews can reuse this same body.
    PribedorTheme(darkTheme) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The mutation always comes from the soulBar stub with only type, countdown and
            // key-date overridden. existingEvent is null unless given, so it can
            // differ from the mutation.
            MutateCalendarEventRoot(
                existingEvent = existingEvent,
                mutatingEvent =
                    CalendarEventStubs.soulBar.toCalendarEvent().copy(
                        eventType = eventType,
                        countdown = countdown,
                        keyDate = keyDate,
                    ),
                mutatingEventCategory = null,
                user = null,
                setMutatingEvent = {},
                onSave = { _, _, _ -> },
                validationError = null,
                navigator = EmptyDestinationsNavigator,
                validationErrorDialogVisible = false,
                sendInvitesDialogVisible = false,
                updateRecurringDialogVisible = false,
                isUploadingImage = false,
                onDismissDialog = {},
                onUploadImage = {},
                previewMode = previewMode,
                previewImage = painterResource(R.drawable.date_memory_cover),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootBirthday() {
    // The birthday variant in the light theme.
    PreviewMutateCalendarEventRootSpecialDate(eventType = CalendarEventType.BIRTHDAY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootAnniversary() {
    // The anniversary variant in the light theme.
    PreviewMutateCalendarEventRootSpecialDate(eventType = CalendarEventType.ANNIVERSARY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootBirthdayDark() {
    // The first positional argument is darkTheme, so this renders the birthday variant in the dark
    // theme.
    PreviewMutateCalendarEventRootSpecialDate(true, CalendarEventType.BIRTHDAY)
}

@Preview
@Composable
private fun PreviewMutateCalendarEventRootAnniversaryDark() {
    // The anniversary variant in the dark theme, using the same positional darkTheme argument.
    PreviewMutateCalendarEventRootSpecialDate(true, CalendarEventType.ANNIVERSARY)
}
