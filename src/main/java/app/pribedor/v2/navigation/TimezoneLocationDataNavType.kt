/*
 * Serializes TimezoneLocationData to JSON for a navigation route argument and restores it from
 * that JSON, using a Gson instance shared across the class.
 */
package app.pribedor.v2.navigation

import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.GsonBuilder
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

class TimezoneLocationDataNavType : DestinationsNavTypeSerializer<TimezoneLocationData> {

    override fun fromRouteString(routeStr: String): TimezoneLocationData {
        return gson.fromJson(routeStr, TimezoneLocationData::class.java)
    }

    /**
     * Null fields are left out of the JSON because serializeNulls is not set on the builder.
     */
    override fun toRouteString(value: TimezoneLocationData): String = gson.toJson(value)

    companion object {
        private val gson = Converters.registerAll(GsonBuilder()).create()
    }
}
