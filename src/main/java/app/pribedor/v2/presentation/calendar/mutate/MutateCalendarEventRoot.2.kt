package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.calendar.detail.DeleteDialog
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

@Composable
fun MutateCalendarEventRoot(
    existingEventId: UUID? = null,
    newEvent: CalendarEvent? = null,
    dateMemory: Boolean = false,
    isFromKeyDates: Boolean = false,
    navigator: DestinationsNavigator,
    viewModel: MutateCalendarEventViewModel,
) {
    val state by viewModel.uiState.collectAsState()
    // vs is null in any state other than Data, so every child input below falls back to null or
    // false until data arrives.
    val vs = if (state is BaseViewState.Data) {
        (state as BaseViewState.Data<MutateCalendarEventViewState>).value
    } else {
        null
    }
    // Keyed on the view model, so these subscriptions start once per view model instance, not on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(event = MutateCalendarEventEvent.SubscribeUserChanges)
        viewModel.onTriggerEvent(event = MutateCalendarEventEvent.SubscribeCouple)
        viewModel.onTriggerEvent(event = MutateCalendarEventEvent.HasSeenAppReviewPrompt)
    }
    // Keyed on the event id rather than the whole event, so an equal new instance does not reload.
    // The couple key makes the load run again once SubscribeCouple delivers the couple.
    LaunchedEffect(existingEventId, newEvent?.calendarEventId, vs?.couple) {
        viewModel.onTriggerEvent(
            MutateCalendarEventEvent.LoadMutatingEvent(
                existingEventId = existingEventId,
                newEvent = newEvent,
                dateMemory = true,
                couple = vs?.couple,
            ),
        )
    }
    // Fetches the special date only when the loaded event links to one. A null id runs the effect
    // but sends nothing.
    LaunchedEffect(vs?.existingEvent?.specialDateId) {
        vs?.existingEvent?.specialDateId?.let { specialDateId ->
            viewModel.onTriggerEvent(
                MutateCalendarEventEvent.GetCoupleSpecialDate(specialDateId = specialDateId),
            )
        }
    }
    val reviewDialogVisible = remember {
        mutableStateOf(false)
    }
    val deleteDialogVisible = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    // Either answer marks the prompt as seen and leaves the screen, so the prompt is not offered
    // again.
    PribedorDialog(
        title = stringResource(id = R.string.review_dialog_title),
        visible = reviewDialogVisible.value,
        primaryActionText = stringResource(id = R.string.yes),
        secondaryActionText = stringResource(id = R.string.no),
        onPrimaryAction = {
            UniversalNavigator.navigateToNativeReviewApp(context = context)
            navigator.navigateBack()
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetHasSeenAppReviewPrompt)
            reviewDialogVisible.value = false
        },
        onSecondaryAction = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetHasSeenAppReviewPrompt)
            navigator.navigateBack()
            reviewDialogVisible.value = false
        },
    ) {
    }
    // Receives the state holder rather than its value, so the dialog can both read and change its
    // own visibility.
    DeleteDialog(
        visible = deleteDialogVisible,
        onDelete = {
            deleteEvent(
                state = vs,
                viewModel = viewModel,
                navigator = navigator,
                isFromKeyDates = isFromKeyDates,
            )
        },
    )
    // The save indicator covers an image upload as well as the save itself.
    MutateCalendarEventRoot(
        existingEvent = vs?.existingEvent,
        user = vs?.user,
        mutatingEvent = vs?.mutatingEvent,
        mutatingEventCategory = vs?.mutatingEventCategory,
        mutatingEventTzData = vs?.mutatingEventTzData,
        isSaving = vs?.isUploadingImage == true || vs?.isSaving == true,
        validationErrorDialogVisible = vs?.validationErrorDialogVisible == true,
        validationErrorStringId = vs?.validationErrorStringId,
        recurringDialogVisible = vs?.updateRecurringDialogVisible == true,
        sendInvitesDialogVisible = vs?.sendInvitesDialogVisible == true,
        onSetMutatingEvent = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.SetMutatingEvent(it))
        },
        onSaveEvent = { stage, sendChanged, updateRecurringAction ->
            saveEvent(
                viewModel = viewModel,
                isFromKeyDates = isFromKeyDates,
                state = vs,
                reviewDialogVisible = reviewDialogVisible,
                navigator = navigator,
                stage = stage,
                sendChanged = sendChanged,
                updateRecurringAction = updateRecurringAction,
            )
        },
        navigator = navigator,
        onCloseDialogs = {
            viewModel.onTriggerEvent(event = MutateCalendarEventEvent.CloseDialogs)
        },
        onUploadImageFile = {
            viewModel.onTriggerEvent(MutateCalendarEventEvent.UploadEventImage(imageFile = it))
        },
        onDelete = {
            deleteDialogVisible.value = true
        },
        dateMemory = dateMemory,
    )
}
