package app.pribedor.v2.data.model.calendar

/**
 * Representation of an event that is stored on the system calendar.
 *
 * @param externalCalendarId The id of the local calendar
 * @param externalId The identifier of the event
 * @param shasum The sha sum of the event
 * @param id The id of this event, built from externalId and externalCalendarId by default
 */
data class LocalCalendarEvent(
    val externalCalendarId: String,
    val externalId: String,
    val shasum: String,
    val id: String = "${externalId}_$externalCalendarId",
)
