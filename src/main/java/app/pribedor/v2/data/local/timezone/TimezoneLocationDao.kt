/*
 * Builds the list of selectable time-zone locations from a bundled JSON resource, keeping only
 * entries whose zone ID the device's ICU data lists. Each fetchAll call re-reads and re-parses the
 * resource, using the companion's shared Gson and type token.
 */
package app.pribedor.v2.data.local.timezone

import android.content.Context
import android.icu.util.TimeZone

import app.pribedor.R
import app.pribedor.v2.data.model.timezone.PribedorTimezoneLocationData
import app.pribedor.v2.data.model.timezone.TimezoneLocationData

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
class TimezoneLocationDao @Inject constructor(private val context: Context) {

    fun fetchAll(): List<TimezoneLocationData> {
        val timezones = context.resources.openRawResource(R.raw.timezone_location_data)
            .readBytes()
            .decodeToString()
            .let { gson.fromJson<List<PribedorTimezoneLocationData>>(it, typeToken) }

        // Entries naming a zone missing from TimeZone.getAvailableIDs are dropped before mapping.
        val hardCodedTimezones = TimeZone.getAvailableIDs()
            .distinct()
        // After filtering and mapping, rows with equal city, country and zone name collapse to the
        // first one seen, e.g. two Paris, France, Europe/Paris rows leave one.
        return timezones
            .filter { hardCodedTimezones.contains(it.timeZoneName) }
            .map {
                TimezoneLocationData(
                    city = it.city,
                    country = it.country,
                    timeZoneName = it.timeZoneName,
                )
            }
            .distinctBy { "${it.city}${it.country}${it.timeZoneName}" }
    }

    /**
     * The type token keeps the List element type, which erasure would otherwise lose, so Gson
     * builds PribedorTimezoneLocationData items.
     */
    companion object {
        private val gson = GsonBuilder().create()
        private val typeToken = object : TypeToken<List<PribedorTimezoneLocationData>>() {}.type
    }
}
