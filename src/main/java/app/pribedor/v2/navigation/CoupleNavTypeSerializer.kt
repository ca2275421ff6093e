/*
 * Turns a Couple into JSON for a navigation route argument and parses it back, with one shared
 * Gson that also handles java.time types.
 */
package app.pribedor.v2.navigation

import app.pribedor.network.api.model.Couple
import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.GsonBuilder
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

class CoupleNavTypeSerializer : DestinationsNavTypeSerializer<Couple> {
    override fun fromRouteString(routeStr: String): Couple {
        // Text that is not valid JSON makes Gson throw a JsonSyntaxException.
        return gson.fromJson(routeStr, Couple::class.java)
    }

    override fun toRouteString(value: Couple): String {
        return gson.toJson(value)
    }

    companion object {
        private val gson = Converters.registerAll(GsonBuilder()).create()
    }
}
