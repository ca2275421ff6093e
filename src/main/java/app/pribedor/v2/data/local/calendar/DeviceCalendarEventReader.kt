/*
 * Reads event instances for one owner account and time window from the Android calendar provider
 * and turns them into CalendarEvent models. getDeviceCalendarEvents returns a cold flow. On
 * collection it queries Instances and maps each row, resolving time zones, the end time, status,
 * visibility and availability. It then batch-queries attendees and reminders by event_id, merges
 * them into the list and emits that list once. Cursor columns are found through the companion's
 * name-to-index maps, which are built from each projection array, so every name read must appear
 * in its array.
 */
package app.pribedor.v2.data.local.calendar

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import app.pribedor.extensions.populateShasum
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAlertReminder
import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventShowAs
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.DurationUnit
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Needs only a Context, whose content resolver serves all three provider queries: instances,
 * attendees and reminders.
 */
class DeviceCalendarEventReader @Inject constructor(
    val context: Context,
){

    /**
     * Builds the URI up front but does no provider access until the returned flow is collected;
     * each collection re-runs every query and emits one list. calendarTZ is the zone for events
     * that inherit the calendar zone, and also the fallback when an event's own zone cannot be
     * loaded. calendarId and externalCalendarId are copied onto every event.
     */
    suspend fun getDeviceCalendarEvents(
        externalCalendarId: String,
        calendarTZ: String,
        calendarId: UUID,
        from: OffsetDateTime,
        to: OffsetDateTime
    ): Flow<List<CalendarEvent>> {
        // The Instances URI takes begin and end millisecond path segments, appended in that order,
        // and the provider returns one row per occurrence of a recurring event inside that window.
        val urib = CalendarContract.Instances.CONTENT_URI.buildUpon()

        // toEpochSecond drops fractions, so a bound of 10:00:00.750 is sent as 10:00:00.000 in
        // millis.
        ContentUris.appendId(urib, from.toEpochSecond() * 1000)
        ContentUris.appendId(urib, to.toEpochSecond() * 1000)

        // Filters on the owning account of each row's calendar, so externalCalendarId must hold an
        // owner account value, and events from every calendar under that account are returned.
        val selection = "ownerAccount = ?"
        val selectionArgs = arrayOf(externalCalendarId)

        return flow {
            // eventIds maps a position in calendarEvents to the provider event_id, because
            // attendees and reminders are keyed by event_id and not by the instance _id used as
            // externalId.
            val calendarEvents: MutableList<CalendarEvent> = mutableListOf()
            val eventIds = mutableMapOf<Int, Long>()
            var processingTime = 0L
            // A null cursor skips the loop; the attendee and reminder lookups then run no query
            // and the flow emits an empty list.
            context.contentResolver.query(
                urib.build(),
                projection,
                selection,
                selectionArgs,
                null
            ).use { cursor ->
                while (cursor != null && cursor.moveToNext()) {
                    // Any exception in a row, such as an unparseable duration or a missing column
                    // key, is logged and drops only that row. The index map is written right
                    // before the add, so skipped rows leave no gaps.
                    try {
                        val start = System.currentTimeMillis()
                        val id: Long = cursor.getLong(projectionMappings["_id"]!!)
                        val eventId: Long = cursor.getLong(projectionMappings["event_id"]!!)
                        val title: String = cursor.getString(projectionMappings["title"]!!) ?: ""
                        val description: String? = cursor.getString(projectionMappings["description"]!!)
                        val begin: Long = cursor.getLong(projectionMappings["begin"]!!)
                        val windowTzId: String? = cursor.getString(projectionMappings["eventTimezone"]!!)
                        // The inherit marker selects calendarTZ, and null or empty selects the
                        // device zone. calendarTZ is passed second so it is only tried if this id
                        // fails to load.
                        val timezoneId: String = (if (windowTzId == eventTimezoneInheritId) calendarTZ else if (windowTzId == "" || windowTzId == null) ZoneId.systemDefault().id else windowTzId).trim()
                        val windowTz = tryLoadTimezone(timezoneId, calendarTZ)

                        val startTime = Instant.ofEpochMilli(begin).atZone(windowTz).toOffsetDateTime()

                        // The duration is used only when the provider reports no end. For example,
                        // begin 1,000,000 with end 0 and duration P3600S gives end 1,000,000 +
                        // 3,600,000 = 4,600,000.
                        val durationStr: String? = cursor.getString(projectionMappings["duration"]!!)
                        val duration = if (durationStr !== null) {
                            durationToMillis(durationStr)
                        } else {
                            0L
                        }

                        var end: Long = cursor.getLong(projectionMappings["end"]!!)
                        if (duration > 0 && end < 1) {
                            end = begin + duration
                        }

                        val allDay: Boolean = cursor.getInt(projectionMappings["allDay"]!!) == 1
                        // A null end zone reuses the start zone id resolved above, while the
                        // inherit marker and an empty string are handled as for the start.
                        val windowEndTzId: String = cursor.getString(projectionMappings["eventEndTimezone"]!!) ?: timezoneId
                        val endTimezoneId: String = (if (windowEndTzId == eventTimezoneInheritId) calendarTZ else if (windowEndTzId == "") ZoneId.systemDefault().id else windowEndTzId).trim()
                        val windowEndTz = tryLoadTimezone(endTimezoneId, calendarTZ)

                        var endTime = Instant.ofEpochMilli(end).atZone(windowEndTz).toOffsetDateTime()

                        // All-day ends that land on midnight are pulled back one second, so
                        // 00:00:00 becomes 23:59:59 and the event ends on its last day rather than
                        // the next.
                        if (allDay && endTime.hour == 0) {
                            endTime = endTime.minusSeconds(1)
                        }

                        val statusInt = cursor.getInt(projectionMappings["eventStatus"]!!)

                        // Maps the event's own status, not the user's attendee reply, so a
                        // cancelled event is reported as DECLINED and any unlisted value as
                        // PENDING.
                        val status: CalendarEventUserResponseStatus = when (statusInt) {
                            CalendarContract.Events.STATUS_TENTATIVE -> CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED
                            CalendarContract.Events.STATUS_CONFIRMED -> CalendarEventUserResponseStatus.CONFIRMED
                            CalendarContract.Events.STATUS_CANCELED -> CalendarEventUserResponseStatus.DECLINED
                            else -> CalendarEventUserResponseStatus.PENDING
                        }

                        // Access level is read only when the calendar is shown (VISIBLE == 1).
                        // Hidden calendars and the default or confidential levels all yield
                        // INHERIT.
                        val visibility: CalendarEventVisibility = if (cursor.getInt(projectionMappings["visible"]!!) == 1) {
                            when (cursor.getInt(projectionMappings["accessLevel"]!!)) {
                                CalendarContract.Events.ACCESS_PUBLIC -> CalendarEventVisibility.PUBLIC
                                CalendarContract.Events.ACCESS_PRIVATE -> CalendarEventVisibility.PRIVATE
                                else -> CalendarEventVisibility.INHERIT
                            }
                        } else {
                            CalendarEventVisibility.INHERIT
                        }

                        val organizerEmail: String? = cursor.getString(projectionMappings["organizer"]!!)


                        // An empty location string is stored as null.
                        val location: String? = cursor.getString(projectionMappings["eventLocation"]!!)?.takeIf {
                            it.isNotEmpty()
                        }


                        val availabilityIndex = projectionMappings["availability"]!!
                        // Checking isNull first lets a missing availability become null, which
                        // then gives a null showAs.
                        val availability: Int? = if (cursor.isNull(availabilityIndex)) null else cursor.getInt(availabilityIndex)

                        val showAs = getShowAsForAvailability(availability)

                        processingTime += System.currentTimeMillis() - start
                        // The key is the index this event is about to take in calendarEvents.
                        eventIds[calendarEvents.size] = eventId

                        // Attendees and reminders start empty and are filled in after the cursor
                        // loop by batched lookups.
                        calendarEvents.add(
                            CalendarEvent(
                                name = title,
                                eventType = CalendarEventType.GENERIC,
                                startTime = startTime,
                                endTime = endTime,
                                visibility = visibility,
                                allDay = allDay,
                                eventAttendees = emptyList(),
                                false,
                                false,
                                false,
                                false,
                                attachmentUploadIds = emptyList(),
                                calendarId = calendarId,
                                externalCalendarId = externalCalendarId,
                                externalId = id.toString(),
                                description = description,
                                location = location,
                                userResponseStatus = status,
                                organiserEmail = organizerEmail,
                                showAs = showAs,
                                alertReminders = emptyList(),
                            )
                        )

                    } catch (e: Throwable) {
                        Timber.e(e,"Timezone is [" + calendarTZ + "]");
                    }
                }
            }

            val queryAttendees = System.currentTimeMillis()
            // Recurring events can contribute the same event_id more than once, and every such
            // instance then receives the same attendee and reminder lists.
            val storeEventIds = eventIds.values.toList()
            val attendees = queryCalendarEventAttendees(storeEventIds)
            val attendeesTime = System.currentTimeMillis() - queryAttendees

            val remindersStart = System.currentTimeMillis()

            val reminders = getReminders(storeEventIds)
            val remindersTime = System.currentTimeMillis() - remindersStart

            // getValue cannot miss here, since every index in calendarEvents got its key when the
            // event was added.
            for (i in calendarEvents.indices) {
                val eventId = eventIds.getValue(i)
                calendarEvents[i] = calendarEvents[i].copy(
                    eventAttendees = attendees[eventId] ?: emptyList(),
                    alertReminders = reminders[eventId] ?: emptyList()
                )
            }

            // populateShasum runs only on the finished events, after attendees and reminders have
            // been merged in.
            emit(calendarEvents.map { it.populateShasum() })
        }
    }

    /**
     * Looks up attendees for the given event ids in chunks of 900, which stays below SQLite's
     * default limit of 999 bound parameters per statement, and groups them by event_id. Ids with
     * no attendees are absent from the map, and an empty id list runs no query.
     */
    private suspend fun queryCalendarEventAttendees(eventIds: List<Long>): MutableMap<Long, MutableList<CalendarEventAttendee>> {
        val result = HashMap<Long, MutableList<CalendarEventAttendee>>()

        for (chunk in eventIds.chunked(900)) {
            val (selection, selectionArgs) = buildInClause("event_id", chunk)

            val cursor = context.contentResolver.query(
                CalendarContract.Attendees.CONTENT_URI,
                attendeesProjection,
                selection,
                selectionArgs,
                null,
            )

            cursor?.use {
                while (it.moveToNext()) {
                    val name = it.getString(attendeesProjectionMappings["attendeeName"]!!) ?: ""
                    val mail = it.getString(attendeesProjectionMappings["attendeeEmail"]!!) ?: ""
                    val rawStatus = it.getInt(attendeesProjectionMappings["attendeeStatus"]!!)
                    // Invited, none and any unknown status all map to PENDING.
                    val status = when (rawStatus) {
                        CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED -> CalendarEventUserResponseStatus.CONFIRMED
                        CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED -> CalendarEventUserResponseStatus.DECLINED
                        CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE -> CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED
                        CalendarContract.Attendees.ATTENDEE_STATUS_INVITED -> CalendarEventUserResponseStatus.PENDING
                        CalendarContract.Attendees.ATTENDEE_STATUS_NONE -> CalendarEventUserResponseStatus.PENDING
                        else -> CalendarEventUserResponseStatus.PENDING
                    }
                    val attendeeId = it.getLong(attendeesProjectionMappings["event_id"]!!)

                    val attendee = CalendarEventAttendee(status, name, mail)
                    // putIfAbsent returns null when it inserts a new one-element list, so add runs
                    // only for an existing list; a second attendee of event 5 is therefore
                    // appended to the list already held for 5.
                    result.putIfAbsent(attendeeId, mutableListOf(attendee))?.add(attendee)
                }
            }
        }

        return result
    }

    /**
     * Tries each id in order: first as a region id, then through ZoneId.SHORT_IDS (PST resolves to
     * America/Los_Angeles), then moves on to the next id. Null ids are skipped, and if nothing
     * loads the device default is returned. Failures are logged rather than propagated.
     */
    private fun tryLoadTimezone(vararg tzs: String?): ZoneId {
        for (tz in tzs) {
            if (tz != null) {
                try {
                    return ZoneId.of(tz)
                } catch (e: Throwable) {
                    Timber.tag("DeviceCalendarEventReader")
                        .wtf(e, "failed to load tz $tz trying short")
                    return tryLoadTimezoneShort(tz) ?: continue
                }
            }
        }

        return ZoneId.systemDefault()
    }

    /**
     * Resolves ids through the short-id alias table and returns the first one that loads, or null
     * so the caller can go on to its next candidate.
     */
    private fun tryLoadTimezoneShort(vararg tzs: String?): ZoneId? {
        for (tz in tzs) {
            if (tz != null) {
                try {
                    return ZoneId.of(tz, ZoneId.SHORT_IDS)
                } catch (e: Throwable) {
                    Timber.tag("DeviceCalendarEventReader").wtf(e, "failed to load tz $tz")
                }
            }
        }

        return null
    }

    /**
     * Uses the same chunked event_id lookup as the attendees, grouping reminders as minute offsets
     * per event_id.
     */
    private fun getReminders(eventIds: List<Long>): MutableMap<Long, MutableList<CalendarEventAlertReminder>> {
        val result = HashMap<Long, MutableList<CalendarEventAlertReminder>>()
        for (chunk in eventIds.chunked(900)) {
            val (selection, selectionArgs) = buildInClause("event_id", chunk)
            val cursor = context.contentResolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                remindersProjection,
                selection,
                selectionArgs,
                null,
            )

            cursor?.use {
                while (it.moveToNext()) {
                    val method = it.getInt(reminderProjectionMappings["method"]!!)
                    val minutes = it.getInt(reminderProjectionMappings["minutes"]!!)
                    val eventId = it.getLong(reminderProjectionMappings["event_id"]!!)

                    // we do not support EMail or SMS reminders.
                    if (method == CalendarContract.Reminders.METHOD_EMAIL || method == CalendarContract.Reminders.METHOD_SMS || minutes < 0) {
                        // Negative minute counts are dropped too, so an event whose reminders are
                        // all filtered gets no map entry and ends up with an empty list.
                        continue
                    }

                    val reminder = CalendarEventAlertReminder(minutes, DurationUnit.MINUTE)
                    result.putIfAbsent(eventId, mutableListOf(reminder))?.add(reminder)

                }
            }
        }

        return result
    }

    /**
     * Builds a parameterised IN clause: values 7 and 9 give "event_id IN (?,?)" with args
     * ["7","9"]. An empty list gives a literal '-1' and no args, so the SQL stays well formed.
     */
    private fun buildInClause(column: String, values: List<Any>): Pair<String, Array<String>> {
        if (values.isEmpty()) return Pair("$column IN ('-1')", emptyArray())

        val placeholders = values.joinToString(",") { "?" }
        return Pair(
            "$column IN ($placeholders)",
            values.map { it.toString() }.toTypedArray()
        )
    }

    /**
     * Tentative availability becomes UNKNOWN, and null or any unlisted value gives null.
     */
    private fun getShowAsForAvailability(status: Int?): CalendarEventShowAs? = when (status) {
        CalendarContract.Events.AVAILABILITY_BUSY -> CalendarEventShowAs.BUSY
        CalendarContract.Events.AVAILABILITY_FREE -> CalendarEventShowAs.AVAILABLE
        CalendarContract.Events.AVAILABILITY_TENTATIVE -> CalendarEventShowAs.UNKNOWN
        null -> null
        else -> null
    }

    /**
     * Converts a provider duration string to millis and returns 0 for an empty string. The first
     * attempt collapses "D0H0M" to "D" and parses as ISO-8601, so P1D gives 86,400,000. If that
     * fails, the first P becomes PT, so P3600S becomes PT3600S, which is 3,600,000. If both
     * attempts fail, the second error is logged and rethrown, which drops the row in the caller.
     */
    fun durationToMillis(duration: String): Long {
        return try {
            if (duration.isEmpty()) return 0

            Duration.parse(
                duration
                    .replaceFirst("^\\+", "")
                    .replace("D0H0M", "D")
            ).toMillis()
        } catch (e: Throwable) {
            try {
                Duration.parse(duration.replaceFirst("P", "PT"))
                    .toMillis()
            } catch (e: Throwable) {
                Timber.e(e, "failed to parse duration [$duration]")
                throw e
            }
        }
    }


    companion object {
        /**
         * Value of the event time zone columns that means the event uses calendarTZ.
         */
        val eventTimezoneInheritId: String = "calendar_timezone"
        /**
         * Columns read from each instance row, and their order fixes the cursor positions recorded
         * in projectionMappings.
         */
        val projection: Array<String> = arrayOf(
            CalendarContract.Instances._ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.END,
            CalendarContract.Instances.EVENT_END_TIMEZONE,
            CalendarContract.Instances.DURATION,
            CalendarContract.Instances.STATUS, // CalendarContract.Events.STATUS_TENTATIVE vs STATUS_CONFIRMED vs STATUS_CANCELED
            CalendarContract.Instances.ALL_DAY,  // allday event
            CalendarContract.Instances.VISIBLE, // 1 if the calendar is shown
            CalendarContract.Instances.ACCESS_LEVEL,
            CalendarContract.Instances.ORGANIZER, // organizerName
            CalendarContract.Instances.EVENT_LOCATION, // event location
            CalendarContract.Instances.RRULE,
            CalendarContract.Instances.HAS_ATTENDEE_DATA, // 0 vs 1
            CalendarContract.Instances.AVAILABILITY, // 0, 1, 2 lookup
            CalendarContract.Instances.EVENT_ID, // attendees key
        )

        /**
         * Maps each column name to its cursor index. The literal keys used when reading must equal
         * these names, since a missing key fails at the !! and drops the row.
         */
        val projectionMappings: Map<String, Int> =
            projection.mapIndexed { index, s -> s to index }.toMap()

        val remindersProjection: Array<String> = arrayOf(
            CalendarContract.Reminders.METHOD, // 2 == Email, 3 == SMS; those are not stored
            CalendarContract.Reminders.MINUTES, // how many minutes before the event the reminder fires
            CalendarContract.Reminders.EVENT_ID,
        )

        val reminderProjectionMappings: Map<String, Int> =
            remindersProjection.mapIndexed { index, s -> s to index }.toMap()

        val attendeesProjection = arrayOf(
            CalendarContract.Attendees.ATTENDEE_NAME,
            CalendarContract.Attendees.ATTENDEE_EMAIL,
            CalendarContract.Attendees.ATTENDEE_STATUS,
            CalendarContract.Attendees.EVENT_ID,
        )

        val attendeesProjectionMappings: Map<String, Int> =
            attendeesProjection.mapIndexed { index, s -> s to index }.toMap()
    }
}
