package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.model.Success
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for [Success].
 */
class UserCalendarEventServiceDeleteEventInlinedDefault12Type : TypeToken<Success>()
