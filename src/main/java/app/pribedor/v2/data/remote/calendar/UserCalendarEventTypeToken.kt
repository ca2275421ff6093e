package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import com.google.gson.reflect.TypeToken

/** Gson TypeToken for UserCalendarEvent (used to parse cached offline responses). */
class UserCalendarEventTypeToken : TypeToken<UserCalendarEvent>()
