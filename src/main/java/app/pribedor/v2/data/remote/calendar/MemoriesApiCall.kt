/*
 * Wraps the generated calendar memories GET call as a request function returning the raw Retrofit
 * response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.UserCalendarEvent
import retrofit2.Response

internal suspend fun DefaultApi.memoriesApiCall(): Response<List<UserCalendarEvent>> =
    calendarsEventsMemoriesGet()
