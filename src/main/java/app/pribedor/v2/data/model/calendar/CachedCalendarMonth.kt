/*
 * Holds the user calendar events cached for the month starting at monthStart.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import java.time.LocalDate

data class CachedCalendarMonth(
  val monthStart: LocalDate,
  val events: List<UserCalendarEvent>,
)
