package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.DurationUnit

/**
 * File-private default reminder of 10 minutes, shared by this file only.
 */
private val DefaultReminder = CalendarEventAlertReminder(10, DurationUnit.MINUTE)
