/*
 * Gives Gson the full generic type List<ExternalCalendar> for parsing calendar lists.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.ExternalCalendar

import com.google.gson.reflect.TypeToken

class ExternalCalendarListToken : TypeToken<List<ExternalCalendar>>()
