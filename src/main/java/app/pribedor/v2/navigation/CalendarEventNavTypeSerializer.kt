/*
 * Converts a CalendarEvent to JSON text for a navigation route argument and back, using one Gson
 * instance shared by every instance of this serializer.
 */
package app.pribedor.v2.navigation

import app.pribedor.network.api.model.CalendarEvent
import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.GsonBuilder
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

class CalendarEventNavTypeSerializer : DestinationsNavTypeSerializer<CalendarEvent> {
    override fun toRouteString(value: CalendarEvent): String {
        return gson.toJson(value)
    }

    override fun fromRouteString(routeStr: String): CalendarEvent {
        return gson.fromJson(routeStr, CalendarEvent::class.java)
    }

    companion object {
        /**
         * The java.time adapters are registered so any date or time fields are written and read as
         * text instead of needing custom handling.
         */
        private val gson = Converters.registerAll(GsonBuilder()).create()
    }
}
