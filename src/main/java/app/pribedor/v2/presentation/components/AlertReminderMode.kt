package app.pribedor.v2.presentation.components

/**
 * Chooses which label set AlertReminderDropdown uses for each reminder option.
 */
enum class AlertReminderMode {
  EVENT,
  TODO,
}
