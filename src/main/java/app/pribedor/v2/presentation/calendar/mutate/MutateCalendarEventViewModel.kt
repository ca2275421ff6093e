/*
 * Drives the screen that creates or edits a calendar event as an MVI view model. UI events enter
 * through onTriggerEvent, each handler starts a coroutine, and results are merged into one
 * MutateCalendarEventViewState wrapped in BaseViewState.Data. The edited copy (mutatingEvent) is
 * held beside the original (existingEvent), together with the loaded timezone and category, the
 * user and couple, and the dialog and progress flags. Saving is staged: validation comes first,
 * then an optional send-invites dialog, then an optional recurring-update dialog, and later
 * SaveEvent triggers carry the next stage. Key-date saves skip those stages.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.SaveEvent
import app.pribedor.v2.domain.usecase.calevent.SaveKeyDate
import app.pribedor.v2.domain.usecase.calevent.ValidateSaveEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent
import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.domain.usecase.couple.GetCoupleSpecialDate
import app.pribedor.v2.domain.usecase.couple.SubscribeCouple
import app.pribedor.v2.domain.usecase.image.UploadImageUseCase
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.ext.determineInvitees
import app.pribedor.v2.presentation.ext.hasSignificantChange
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File
import java.util.TimeZone
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State starts as BaseViewState.Loading and stays there until a handler writes a Data value.
 * Dependencies marked internal can be reached from elsewhere in the module, unlike the private
 * ones.
 */
class MutateCalendarEventViewModel @Inject constructor(
    private val saveEvent: SaveEvent,
    private val saveKeyDate: SaveKeyDate,
    internal val getEvent: GetEvent,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val validateSaveEvent: ValidateSaveEvent,
    private val getTimezoneLocation: GetTimezoneLocation,
    internal val getCategory: GetCategory,
    private val hasSeenAppReviewPrompt: GetHasSeenAppReviewPrompt,
    private val setHasSeenAppReviewPrompt: SetHasSeenAppReviewPrompt,
    private val uploadImageUseCase: UploadImageUseCase,
    private val subscribeCouple: SubscribeCouple,
    internal val deleteEvent: DeleteEvent,
    internal val deleteRecurringEvent: DeleteRecurringEvent,
    internal val getCoupleSpecialDate: GetCoupleSpecialDate
) : MviViewModel<MutateCalendarEventViewState, BaseViewState<MutateCalendarEventViewState>, MutateCalendarEventEvent>(
    BaseViewState.Loading
) {

    /**
     * Maps each UI event to exactly one handler. Every branch only launches work and returns, so
     * results reach the UI later through setState.
     */
    override fun onTriggerEvent(eventType: MutateCalendarEventEvent) {
        when (eventType) {
            is MutateCalendarEventEvent.LoadMutatingEvent -> {
                onGet(
                    existingEventId = eventType.existingEventId,
                    mutatingEvent = eventType.mutatingEvent,
                    onlyIfNotLoaded = eventType.onlyIfNotLoaded
                )
            }
            is MutateCalendarEventEvent.SaveEvent -> {
                onSave(
                    stage = eventType.stage,
                    sendInvites = eventType.sendInvites,
                    action = eventType.action,
                    isFromKeyDates = eventType.isFromKeyDates,
                    afterSave = eventType.afterSave
                )
            }
            // The user stored by this subscription feeds invitee selection in onSetMutatingEvent.
            // Events set before a user arrives keep their attendees unchanged.
            MutateCalendarEventEvent.SubscribeUserChanges -> {
                subscribeToUserChanges()
            }
            is MutateCalendarEventEvent.SetMutatingEvent -> {
                onSetMutatingEvent(eventType.event)
            }
            MutateCalendarEventEvent.CloseDialogs -> {
                onCloseDialogs()
            }
            is MutateCalendarEventEvent.HasSeenAppReviewPrompt -> {
                onHasSeenAppReviewPrompt()
            }
            is MutateCalendarEventEvent.SetHasSeenAppReviewPrompt -> {
                onSetHasSeenAppReviewPrompt()
            }
            is MutateCalendarEventEvent.UploadEventImage -> {
                onUploadEventImage(eventType.file)
            }
            is MutateCalendarEventEvent.SubscribeCouple -> {
                onSubscribeCouple()
            }
            is MutateCalendarEventEvent.DeleteEvent -> {
                onDeleteEvent(
                    event = eventType.event,
                    navigator = eventType.navigator,
                    isFromKeyDates = eventType.isFromKeyDates
                )
            }
            is MutateCalendarEventEvent.GetCoupleSpecialDate -> {
                onGetCoupleSpecialDate(specialDateId = eventType.specialDateId)
            }
        }
    }

    private fun onGetCoupleSpecialDate(specialDateId: UUID?) =
        safeLaunch { getCoupleSpecialDateBlock(specialDateId) }

    private fun onDeleteEvent(event: UserCalendarEvent, navigator: DestinationsNavigator, isFromKeyDates: Boolean = false) =
        safeLaunch { deleteEventBlock(navigator, isFromKeyDates, event) }

    /**
     * Each couple value delivered is copied into the current state. A default state is used as the
     * base while the screen has no data yet.
     */
    private fun onSubscribeCouple() =
        safeLaunch {
            call(subscribeCouple(Unit)) { couple ->
                setState(
                    BaseViewState.Data(
                        value = dataStateOr(MutateCalendarEventViewState()).copy(
                            couple = couple
                        )
                    )
                )
            }
        }

    private fun onHasSeenAppReviewPrompt() =
        safeLaunch {
            call(hasSeenAppReviewPrompt(Unit)) { hasSeen ->
                setState(
                    BaseViewState.Data(
                        value = dataStateOr(MutateCalendarEventViewState()).copy(
                            hasSeenAppReviewPrompt = hasSeen
                        )
                    )
                )
            }
        }

    /**
     * The result is ignored, because only recording the prompt matters here.
     */
    private fun onSetHasSeenAppReviewPrompt() =
        safeLaunch {
            call(setHasSeenAppReviewPrompt(Unit)) {}
        }

    private fun onUploadEventImage(file: File) =
        safeLaunch {
            // Setting isUploadingImage makes onSave drop save requests until the upload finishes.
            val state = dataStateOr(MutateCalendarEventViewState())
            setState(BaseViewState.Data(state.copy(isUploadingImage = true)))
            // url stays null if the callback never runs, and the existing image URL is then kept
            // below.
            var url: String? = null
            call(uploadImageUseCase(UploadImageUseCase.Params(file))) { returnedUrl ->
                url = returnedUrl
            }
            // State is read again after the upload so that edits made while it ran are not
            // overwritten. Only the flag and the image URL change, and a null mutatingEvent stays
            // null.
            val stateFinal = dataStateOr(MutateCalendarEventViewState())
            setState(
                BaseViewState.Data(
                    stateFinal.copy(
                        isUploadingImage = false,
                        mutatingEvent = stateFinal.mutatingEvent?.copy(
                            imageUrl = url ?: stateFinal.mutatingEvent.imageUrl
                        )
                    )
                )
            )
        }

    /**
     * Clears the validation error and every dialog flag in a single write.
     */
    private fun onCloseDialogs() =
        safeLaunch {
            val state = dataStateOr(MutateCalendarEventViewState())
            setState(
                BaseViewState.Data(
                    state.copy(
                        validationErrorStringId = null,
                        validationErrorDialogVisible = false,
                        sendInvitesDialogVisible = false,
                        updateRecurringDialogVisible = false
                    )
                )
            )
        }

    /**
     * Entry point for each save stage. Key-date saves go straight to saveKeyDate or saveEvent.
     * Other saves follow Validate, then SendInvites, then UpdateRecurring, with the later stages
     * reached only after the matching dialog was shown.
     */
    private fun onSave(
        stage: SaveEventStage,
        sendInvites: Boolean?,
        action: CalendarRecurringEventUpdateAction,
        isFromKeyDates: Boolean,
        afterSave: () -> Unit
    ) {
        safeLaunch {
            val state = dataStateOr(MutateCalendarEventViewState())
            // Ignores the request while an image upload or a key-date save is running. This
            // prevents a duplicate save and a save that lacks the new image URL.
            if (state.isUploadingImage || state.isSaving) return@safeLaunch
            if (isFromKeyDates) {
                val stateFinal = dataStateOr(MutateCalendarEventViewState())
                if (stateFinal.existingEvent?.specialDateId != null) {
                    saveKeyDate(afterSave)
                } else {
                    // With no existingEvent the save uses action This, and an existing event
                    // without a special-date id uses All. In both cases invites are never sent and
                    // keyDate is forced to true.
                    saveEvent(sendInvites = false, action = if (stateFinal.existingEvent != null) CalendarRecurringEventUpdateAction.All else CalendarRecurringEventUpdateAction.This, afterSave = afterSave, forceKeyDate = true)
                }
                return@safeLaunch
            }
            when (stage) {
                SaveEventStage.Validate -> {
                    // Clears any earlier invite answer before validating, so a previous choice
                    // does not carry into this save.
                    setState(BaseViewState.Data(state.copy(sendInvites = null)))
                    onRunSaveValidation(afterSave)
                }
                SaveEventStage.SendInvites -> {
                    setState(
                        BaseViewState.Data(
                            state.copy(
                                sendInvites = sendInvites,
                                sendInvitesDialogVisible = false
                            )
                        )
                    )
                    // This check reads state from before the write above, which is fine because
                    // neither field changed there. The dialog write re-reads state so that the
                    // stored invite answer is kept.
                    if (state.mutatingEvent?.recurringCalendarEventId != null && state.existingEvent != null) {
                        val stateFinal = dataStateOr(MutateCalendarEventViewState())
                        setState(
                            BaseViewState.Data(
                                stateFinal.copy(
                                    updateRecurringDialogVisible = true
                                )
                            )
                        )
                    } else {
                        saveEvent(
                            sendInvites = sendInvites ?: false,
                            action = CalendarRecurringEventUpdateAction.This,
                            afterSave = afterSave
                        )
                    }
                }
                // Reached after the recurring dialog. sendInvites comes from this trigger rather
                // than from state, and null means no invites.
                SaveEventStage.UpdateRecurring -> {
                    saveEvent(
                        sendInvites = sendInvites ?: false, action = action,
                        afterSave = afterSave
                    )
                }
            }
        }
    }

    /**
     * Validates the current mutatingEvent and then decides the next step: show the error dialog,
     * show the invites dialog, show the recurring dialog, or save at once without invites.
     */
    private fun onRunSaveValidation(afterSave: () -> Unit) =
        safeLaunch {
            // Does nothing when there is no event to validate.
            val mutatingEvent = dataStateOr(MutateCalendarEventViewState()).mutatingEvent ?: return@safeLaunch
            call(validateSaveEvent(ValidateSaveEvent.Params(mutatingEvent))) { errorCode ->
                val state = dataStateOr(MutateCalendarEventViewState())
                // A non-null errorCode is stored and shows the error dialog. Null hides the dialog
                // and lets the flow continue below.
                setState(
                    BaseViewState.Data(
                        state.copy(
                            validationErrorStringId = errorCode,
                            validationErrorDialogVisible = errorCode != null
                        )
                    )
                )
                if (errorCode == null) run {
                    // Invites are offered only for new events or for existing ones where
                    // hasSignificantChange is true. An unchanged existing event goes straight to
                    // the recurring check.
                    if (state.existingEvent == null || state.mutatingEvent?.hasSignificantChange(state.existingEvent) == true) {
                        // Ask about invites as soon as one attendee has an email address
                        state.mutatingEvent?.eventAttendees?.forEach { attendee ->
                            if (attendee.emailAddress != null) {
                                setState(
                                    BaseViewState.Data(
                                        state.copy(
                                            sendInvitesDialogVisible = true
                                        )
                                    )
                                )
                                // Leaves the call callback, so neither the recurring dialog nor a
                                // save happens now. Both follow the SendInvites stage.
                                return@call
                            }
                        }
                    }
                    // Editing an existing instance of a recurring event asks which occurrences to
                    // update. Anything else is saved as This without invites.
                    if (
                        state.mutatingEvent?.recurringCalendarEventId != null && state.existingEvent != null
                    ) {
                        setState(BaseViewState.Data(state.copy(updateRecurringDialogVisible = true)))
                    } else {
                        saveEvent(
                            sendInvites = false,
                            action = CalendarRecurringEventUpdateAction.This,
                            afterSave = afterSave
                        )
                    }
                }
            }
        }

    /**
     * Replaces the edited event, then reloads timezone data and the category only when they differ
     * from what is already loaded.
     */
    internal fun onSetMutatingEvent(event: CalendarEvent) =
        safeLaunch {
            val state = dataStateOr(MutateCalendarEventViewState())
            val timezone = state.mutatingEventTzData?.tz ?: TimeZone.getDefault()
            val user = state.user
            // With a known user, attendees are filtered through determineInvitees. Otherwise the
            // event's attendee list is used unchanged.
            val invitees =
                if (user != null) event.determineInvitees(user) else event.eventAttendees
            val stateFinal = dataStateOr(MutateCalendarEventViewState())
            setState(
                BaseViewState.Data(
                    stateFinal.copy(
                        mutatingEvent = event.copy(
                            startTime = event.startTime,
                            endTime = event.endTime,
                            eventAttendees = invitees
                        )
                    )
                )
            )
            // Compares against the state read before the write above. A null timezone always
            // triggers a lookup of the device default zone id, while an event in the
            // already-loaded zone skips the lookup.
            if (event.timezone == null || event.timezone != state.mutatingEventTzData?.timeZoneName) {
                onSetMutatingEventTimezone(
                    event.timezone
                        ?: TimeZone.getDefault().id
                )
            }
            // A null category id also always triggers a lookup, and null is passed on to it.
            if (event.categoryId == null || event.categoryId != state.mutatingEventCategory?.categoryId) {
                onSetMutatingEventCategory(event.categoryId)
            }
        }

    private fun onSetMutatingEventCategory(categoryId: UUID?) =
        safeLaunch { setMutatingEventCategoryBlock(categoryId) }

    private fun onSetMutatingEventTimezone(timezone: String) =
        safeLaunch {
            call(
                getTimezoneLocation(
                    GetTimezoneLocation.Params(
                        id = timezone
                    )
                )
            ) { locationData ->
                val state = dataStateOr(MutateCalendarEventViewState())
                // Stores the zone and keeps the same wall-clock times in it. For example,
                // 09:00+01:00 moved to a zone at -05:00 becomes 09:00-05:00, not 03:00-05:00.
                setState(
                    BaseViewState.Data(
                        state.copy(
                            mutatingEventTzData = locationData,
                            mutatingEvent = state.mutatingEvent?.copy(
                                startTime = state.mutatingEvent.startTime
                                    .atZoneSimilarLocal(locationData.tz.toZoneId())
                                    .toOffsetDateTime(),
                                endTime = state.mutatingEvent.endTime
                                    .atZoneSimilarLocal(locationData.tz.toZoneId())
                                    .toOffsetDateTime()
                            )
                        )
                    )
                )
            }
        }

    private fun subscribeToUserChanges() =
        safeLaunch {
            call(subscribeUserChanges(Unit)) { user ->
                val state = dataStateOr(MutateCalendarEventViewState())
                setState(
                    BaseViewState.Data(
                        state.copy(
                            user = user
                        )
                    )
                )
            }
        }

    private fun onGet(
        existingEventId: UUID?,
        mutatingEvent: CalendarEvent?,
        onlyIfNotLoaded: Boolean
    ) {
        safeLaunch { onGetBlock(existingEventId, mutatingEvent, onlyIfNotLoaded) }
    }

    /**
     * Saves mutatingEvent on the IO dispatcher through the SaveEvent use case. forceKeyDate
     * overrides the event's own keyDate flag.
     */
    private fun saveEvent(
        sendInvites: Boolean,
        action: CalendarRecurringEventUpdateAction,
        afterSave: () -> Unit,
        forceKeyDate: Boolean = false
    ) {
        safeIOLaunch {
            // Nothing is saved when no event is being edited.
            val mutatingEvent = dataStateOr(MutateCalendarEventViewState()).mutatingEvent ?: return@safeIOLaunch
            // saveEventOnMain runs on the main thread with afterSave before the network save
            // starts, so it does not wait for the save result.
            withContext(Dispatchers.Main) {
                saveEventOnMain(afterSave)
            }
            // This one-argument call resolves to the injected SaveEvent use case, not to this
            // method.
            call(
                saveEvent(
                    SaveEvent.Params(
                        mutatingEvent.copy(
                            startTime = mutatingEvent.startTime,
                            endTime = mutatingEvent.endTime,
                            keyDate = if (forceKeyDate) true else mutatingEvent.keyDate
                        ),
                        sendInvites = sendInvites,
                        action = action,
                        calendarId = mutatingEvent.calendarId
                    )
                )
            ) {
                // On success both copies are cleared, ending the edit session in state.
                setState(
                    BaseViewState.Data(
                        value = dataStateOr(MutateCalendarEventViewState()).copy(
                            mutatingEvent = null,
                            existingEvent = null
                        )
                    )
                )
            }
        }
    }

    /**
     * Saves a key date linked to an existing special date. isSaving is held true for the duration,
     * which blocks onSave from starting another save.
     */
    private fun saveKeyDate(afterSave: () -> Unit) {
        safeIOLaunch {
            val state = dataStateOr(MutateCalendarEventViewState())
            val mutatingEvent = state.mutatingEvent ?: return@safeIOLaunch
            // Without a special-date id on the original event there is nothing to update, so it
            // returns before isSaving is set.
            val specialDateId = state.existingEvent?.specialDateId ?: return@safeIOLaunch
            setState(BaseViewState.Data(value = state.copy(isSaving = true)))
            withContext(Dispatchers.Main) {
                // saveKeyDateOnMain receives afterSave on the main thread before the network save
                // runs.
                saveKeyDateOnMain(afterSave)
            }
            try {
                // The date is the local date of startTime, so the time of day is dropped.
                call(
                    saveKeyDate(
                        SaveKeyDate.Params(
                            name = mutatingEvent.name,
                            date = mutatingEvent.startTime.toLocalDate(),
                            countdown = mutatingEvent.countdown,
                            specialDateId = specialDateId,
                            imageUrl = mutatingEvent.imageUrl
                        )
                    )
                ) {
                    setState(
                        BaseViewState.Data(
                            value = dataStateOr(MutateCalendarEventViewState()).copy(
                                mutatingEvent = null,
                                existingEvent = null,
                                isSaving = false
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Resets isSaving on failure so that saving is not left blocked, then rethrows so
                // that the launching scope still sees the error.
                setState(
                    BaseViewState.Data(
                        value = dataStateOr(MutateCalendarEventViewState()).copy(
                            isSaving = false
                        )
                    )
                )
                throw e
            }
        }
    }

    /**
     * Public entry point that is not routed through onTriggerEvent. It launches the subscription
     * navigation check with the given user and event.
     */
    fun navigateToSubscriptionIfNeeded(navigator: DestinationsNavigator, user: User?, event: CalendarEvent?) {
        safeLaunch {
            navigateToSubscriptionBlock(user, event, navigator)
        }
    }
}
