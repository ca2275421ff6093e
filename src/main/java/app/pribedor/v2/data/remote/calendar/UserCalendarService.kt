/*
 * Wraps the user's calendar calls as suspend functions that return Flows: fetching an external
 * OAuth URL, listing own and external calendars, adding and removing calendars, updating
 * event-detail sharing, and creating a subscription. Each method passes a lambda to the inherited
 * performRequestAsFlow, which runs it with its receiver available as this. Some lambdas forward
 * that receiver to helper functions.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.AddExternalCalendarRequest
import app.pribedor.network.api.model.Calendar
import app.pribedor.network.api.model.CreatePribedorCalendarSubscription
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject

class UserCalendarService @Inject constructor(helper: Lazy<ServiceHelper>) : Service(helper) {
    suspend fun getExternalOAuthUrl(
        connectionType: UserConnectionType,
        origin: String,
        permissionType: UserConnectionPermissionType
    ): Flow<String> =
        performRequestAsFlow {
            requestExternalOAuthUrl(
                this,
                connectionType,
                origin,
                permissionType
            )
        }.map { it.url }

    suspend fun getCalendars(): Flow<List<UserCalendar>> =
        performRequestAsFlow(requestId = "GET_CALENDARS_MINE") {
            calendarsMineGet()
        }

    suspend fun getExternalCalendars(connId: UUID?): Flow<List<ExternalCalendar>> =
        performRequestAsFlow {
            // Builds a request object from connId and invokes it with the receiver. A null connId
            // is passed on unchanged.
            ExternalCalendarsRequest(connId)(this)
        }

    suspend fun addCalendars(
        deviceCalendars: List<Calendar>,
        externalCalendars: List<AddExternalCalendarRequest>
    ): Flow<Success> = performRequestAsFlow {
        postCalendars(
            this,
            deviceCalendars,
            externalCalendars
        )
    }

    suspend fun removeCalendar(calendarId: UUID): Flow<Success> = performRequestAsFlow {
        calendarsMineCalendarIdDelete(calendarId)
    }

    /**
     * Both lists go out in one request.
     */
    suspend fun updateShareEventDetails(shareCalendarIds: List<UUID>, hiddenCalendarIds: List<UUID>): Flow<Success> =
        performRequestAsFlow {
            shareEventDetailsApiCall(shareCalendarIds, hiddenCalendarIds)
        }

    suspend fun getCalendarSubscription(): Flow<UserCalendarSubscription> = performRequestAsFlow {
        // A fresh six-character string is drawn on every call, so repeated calls send different
        // values.
        calendarsMinePribedorSubscriptionPost(CreatePribedorCalendarSubscription(generateRandomString(6)))
    }

    // Random string of lowercase letters and digits with the given length.
    private fun generateRandomString(length: Int): String {
        // The pool has 36 symbols, so six picks allow 36^6 = 2,176,782,336 possible strings.
        val chars = ('a'..'z') + ('0'..'9')
        return (1..length).map { chars.random() }.joinToString("")
    }
}
