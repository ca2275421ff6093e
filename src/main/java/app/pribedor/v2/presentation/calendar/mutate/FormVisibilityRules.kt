package app.pribedor.v2.presentation.calendar.mutate

/** Calculated visibility for each form section. */
data class FormVisibilityRules(
    val showDateTimeSection: Boolean,
    val showUserSlider: Boolean,
    val showLocationField: Boolean,
    val showDateEventSwitch: Boolean,
    val showCategorySection: Boolean,
    val showRecurrenceSection: Boolean,
    val showInviteesSection: Boolean,
    val showAlertReminders: Boolean,
    val showKeyDateOption: Boolean,
    val showCountdownOption: Boolean,
    val showNotesField: Boolean,
    val showMemoryField: Boolean,
    val showImagePicker: Boolean,
    val showSpecialDateField: Boolean,
    val showDeleteButton: Boolean,
)
