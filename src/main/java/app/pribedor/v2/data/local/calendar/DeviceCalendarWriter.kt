/*
 * Writes to the device calendar provider through ContentResolver: it creates and deletes an
 * account-scoped calendar as a sync adapter, inserts events with their attendees into a calendar
 * by id, and deletes all events of a calendar. addCalendar and deleteCalendar return cold Flows
 * whose provider call runs only when collected, on the collector's dispatcher. The event methods
 * run their work in a flow on Dispatchers.IO and collapse it with single() into one CUPResult,
 * logging any thrown exception and turning it into an error result. addCalendar emits the new
 * calendar's row id, which is the value the event methods take as calendarId.
 */
package app.pribedor.v2.data.local.calendar

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.pribedor.R
import app.pribedor.model.CUPResult
import app.pribedor.model.CUPSuccessResult
import app.pribedor.model.toErrorResult
import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.UserCalendarEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class DeviceCalendarWriter @Inject constructor(
    val context: Context
) {

    /**
     * The URI and values are built eagerly, but the insert happens only when the returned flow is
     * collected. The row id is parsed from the last path segment of the returned URI, so a URI
     * ending in /42 yields 42. A null URI throws IllegalArgumentException into the collector,
     * since this flow has no catch.
     */
    suspend fun addCalendar(calendarName: String, accountName: String, accountType: String): Flow<Long> {
        // CALLER_IS_SYNCADAPTER together with the account name and type marks the write as made by
        // that account's sync adapter, the mode the calendar provider uses for creating and
        // deleting calendars.
        val calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            .build()
        val contentValues = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, accountName)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar-owner@app.example")
            put(CalendarContract.Calendars.NAME, calendarName)
            // The read access level means calendar apps show this calendar's events without
            // letting the user edit them.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ)
            put(CalendarContract.Calendars.VISIBLE, true)
            put(CalendarContract.Calendars.CALENDAR_COLOR, context.getColor(R.color.midBlue))
        }

        return flow {
            val result = context.contentResolver.insert(calendarUri, contentValues)?.lastPathSegment?.toLong()
                ?: throw IllegalArgumentException(
                    "Failed to addPribedorCalendar: uri - $calendarUri, content values - $contentValues"
                )
            emit(result)
        }
    }

    /**
     * Only calendar rows of this account whose OWNER_ACCOUNT equals the fixed owner value written
     * by addCalendar are removed. The flow emits true when at least one row went and false when
     * none matched.
     */
    suspend fun deleteCalendar(accountName: String, accountType: String): Flow<Boolean> {
        val calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            .build()
        val whereClause = "(${CalendarContract.Calendars.OWNER_ACCOUNT} = ?)"
        val whereArgs = arrayOf<String>("calendar-owner@app.example")

        return flow {
            // delete returns the number of removed rows, so 0 maps to false and 1 or more maps to
            // true.
            val result = context.contentResolver.delete(calendarUri, whereClause, whereArgs) > 0
            Timber.i("Delete successful: $result")
            emit(result)
        }
    }

    /**
     * Events are inserted in list order, each followed by its attendees, and ids are collected in
     * the same order. A failed event insert throws, stopping the remaining events, while rows
     * already inserted stay in place. Attendee failures are logged and returned inside
     * addEventAttendee and do not stop the loop. An empty list yields success with an empty id
     * list.
     */
    suspend fun addPribedorCalendarEvents(calendarId: Long, eventsToInsert: List<UserCalendarEvent>) : CUPResult<List<Long>, Throwable> {
        return flow<CUPResult<List<Long>, Throwable>> {
            val eventIds = mutableListOf<Long>()
            val calendarUri = CalendarContract.Events.CONTENT_URI
            eventsToInsert.forEach { calEvent ->
                val eventContentValues = ContentValues().apply {
                    put(CalendarContract.Events.CALENDAR_ID, calendarId)
                    put(CalendarContract.Events.TITLE, calEvent.name)
                    put(CalendarContract.Events.DESCRIPTION, calEvent.description)
                    put(CalendarContract.Events.DTSTART, calEvent.startTime.toInstant().toEpochMilli())
                    // The time zone id is taken from the start time only. DTSTART and DTEND are
                    // both stored as epoch milliseconds.
                    put(CalendarContract.Events.EVENT_TIMEZONE, calEvent.startTime.toZonedDateTime().zone.id)
                    put(CalendarContract.Events.DTEND, calEvent.endTime.toInstant().toEpochMilli())
                    put(CalendarContract.Events.EVENT_LOCATION, calEvent.location)
                }
                val id = context.contentResolver.insert(calendarUri, eventContentValues)?.lastPathSegment?.toLong()
                    ?: throw IllegalArgumentException(
                        "Failed to addPribedorCalendarEvents: uri - $calendarUri, content values - $eventContentValues"
                    )
                eventIds.add(id)
                calEvent.eventAttendees.forEach {
                    addEventAttendee(id, it)
                }
            }
            emit(CUPSuccessResult(eventIds))
        }.catch { ex ->
            val error = "Failed to addPribedorCalendarEvents: calendarId - $calendarId, eventsToInsert - " +
                eventsToInsert.toTypedArray().contentToString()
            Timber.tag("DeviceCalendarWriter").e(ex, error)
            emit(ex.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .single()
    }

    /**
     * Inserts one attendee row linked to eventId, with the response status mapped by
     * getCalendarStatusForPribedorStatus. Returns the new attendee row id, or an error result
     * after logging.
     */
    private suspend fun addEventAttendee(eventId: Long, attendee: CalendarEventAttendee): CUPResult<Long, Throwable> {
        val calendarUri = CalendarContract.Attendees.CONTENT_URI
        val attendeeContentValues = ContentValues().apply {
            put(CalendarContract.Attendees.ATTENDEE_NAME, attendee.name)
            put(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee.emailAddress)
            put(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, CalendarContract.Attendees.RELATIONSHIP_ATTENDEE)
            put(CalendarContract.Attendees.ATTENDEE_TYPE, CalendarContract.Attendees.TYPE_NONE)
            put(CalendarContract.Attendees.ATTENDEE_STATUS, getCalendarStatusForPribedorStatus(attendee.userResponseStatus))
            put(CalendarContract.Attendees.EVENT_ID, eventId)
        }

        return flow<CUPResult<Long, Throwable>> {
            val statusId = context.contentResolver.insert(calendarUri, attendeeContentValues)?.lastPathSegment?.toLong()
                ?: throw IllegalArgumentException(
                    "Failed to addEventAttendee: uri - $calendarUri, content values - $attendeeContentValues"
                )
            emit(CUPSuccessResult(statusId))
        }.catch { ex ->
            val error = "Failed to addEventAttendee: eventId - $eventId, attendee - $attendee"
            Timber.tag("DeviceCalendarWriter").e(ex, error)
            emit(ex.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .single()
    }

    /**
     * Deletes every event whose CALENDAR_ID equals calendarId. Success carries true when at least
     * one row was removed, so a calendar with no events yields success(false), not an error.
     */
    suspend fun deletePribedorCalendarEvents(calendarId: Long): CUPResult<Boolean, Throwable> {
        val deleteUri = CalendarContract.Events.CONTENT_URI
        val whereClause = "(${CalendarContract.Events.CALENDAR_ID} = ?)"
        val whereArguments = arrayOf<String>(calendarId.toString())

        return flow<CUPResult<Boolean, Throwable>> {
            val result = context.contentResolver.delete(deleteUri, whereClause, whereArguments)
            Timber.i("Deleted $result calendar event(s)")
            emit(CUPSuccessResult(result > 0))
        }.catch { ex ->
            val error = "Failed to deletePribedorCalendarEvents: calendarId - $calendarId, uri - $deleteUri, " +
                "selection - $whereClause, selectionArgs - ${whereArguments.contentToString()}"
            Timber.tag("DeviceCalendarWriter").e(ex, error)
            emit(ex.toErrorResult(error))
        }.flowOn(Dispatchers.IO)
            .single()
    }

    /**
     * The when has no else branch, so adding a status value makes this fail to compile until it is
     * mapped. NOT_REQUIRED maps to the provider's "none" status and PENDING maps to "invited".
     */
    private fun getCalendarStatusForPribedorStatus(userResponseStatus: CalendarEventUserResponseStatus): Int = when (userResponseStatus) {
        CalendarEventUserResponseStatus.CONFIRMED -> CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED
        CalendarEventUserResponseStatus.DECLINED -> CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED
        CalendarEventUserResponseStatus.NOT_REQUIRED -> CalendarContract.Attendees.ATTENDEE_STATUS_NONE
        CalendarEventUserResponseStatus.PENDING -> CalendarContract.Attendees.ATTENDEE_STATUS_INVITED
        CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED -> CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE
    }
}
