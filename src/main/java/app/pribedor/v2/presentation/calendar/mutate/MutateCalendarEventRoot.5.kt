package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.presentation.calendar.mutate.section.StartEndTimeSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.imagepicker.PhotoPicker
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File

/**
 * Entry page containing the form sections for editing an event.
 */
@Composable
private fun MutateCalendarEventEntryPage(
    user: User,
    mutatingEvent: CalendarEvent,
    mutatingEventTzData: TimezoneLocationData,
    mutatingEventCategory: UserCategory,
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
    // Recomputed on every recomposition, so sections appear or disappear as soon as a field they
    // depend on changes.
    val rules = rulesCalculator.calculateVisibility(mutatingEvent, existingEvent, dateMemory)
    // Keyed on the event id, so the list resets only when a different event is loaded and keeps
    // local edits across recompositions of the same event. A null existingEvent, or one without
    // attachments, starts with an empty list.
    val attachments =
        remember(existingEvent?.calendarEventId) {
            mutableStateOf(existingEvent?.attachments ?: emptyList())
        }

    // Sections are laid out top to bottom in the order written here, so reordering the calls
    // reorders the form.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lambda is remembered with mutatingEvent as a key, so each change builds on the
        // latest event rather than the one captured at first composition.
        EventNameField(
            name = mutatingEvent.name,
            onNameChange =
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
                mutatingEvent = mutatingEvent,
                setMutatingEvent = setMutatingEvent,
                mutatingEventTzData = mutatingEventTzData,
                existingEvent = existingEvent,
            )
        }

        if (rules.showUserSlider) {
            UserSliderSection(
                user = user,
                mutatingEvent = mutatingEvent,
                setMutatingEvent = setMutatingEvent,
                navigator = navigator,
                previewMode = previewMode,
            )
        }

        if (rules.showLocationField) {
            LocationSection(mutatingEvent = mutatingEvent, navigator = navigator)
        }

        if (rules.showDateEventSwitch) {
            DateEventSwitchSection(mutatingEvent = mutatingEvent, setMutatingEvent = setMutatingEvent)
        }

        if (rules.showDateTimeSection) {
            StartEndTimeSection(
                mutatingEvent = mutatingEvent,
                mutatingTzEventData = mutatingEventTzData,
                setMutatingEvent = setMutatingEvent,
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
                mutatingEvent = mutatingEvent,
                setMutatingEvent = setMutatingEvent,
                navigator = navigator,
                previewMode = previewMode,
            )
        }

        if (rules.showInviteesSection) {
            InviteesSection(user = user, mutatingEvent = mutatingEvent, navigator = navigator)
        }

        if (rules.showAlertReminders) {
            AlertRemindersSection(mutatingEvent = mutatingEvent, setMutatingEvent = setMutatingEvent)
        }

        // Always composed; the rules decide only which of its options appear, not whether the
        // section is shown.
        KeyDateSection(
            mutatingEvent = mutatingEvent,
            setMutatingEvent = setMutatingEvent,
            showKeyDateOption = rules.showKeyDateOption,
            showCountdownOption = rules.showCountdownOption,
        )

        if (rules.showNotesField) {
            NotesSection(mutatingEvent = mutatingEvent, setMutatingEvent = setMutatingEvent)
        }

        if (rules.showMemoryField) {
            MemorySection(mutatingEvent = mutatingEvent, setMutatingEvent = setMutatingEvent)
        }

        // Picked files are passed straight to onUploadImage, and the preview parameters take
        // effect only in preview mode.
        if (rules.showImagePicker) {
            PhotoPicker(
                imageUrl = mutatingEvent.imageUrl,
                onFileUpload = onUploadImage,
                modifier = Modifier.padding(bottom = PribedorSizes.padding),
                previewMode = previewMode,
                previewImage = previewImage,
            )
        }

        // Shown for every event, regardless of rules. The list comes from the local attachments
        // state, not from mutatingEvent, so it reflects adds and removes made on this page.
        AttachmentsView(
            attachments = attachments.value,
            navigator = navigator,
            onAddAttachment =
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
            onRemoveAttachment =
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

        // Clicking the button only calls showDeleteDialog, which does nothing by default;
        // confirmation and deletion are left to the caller.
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
