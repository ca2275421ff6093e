/*
 * Converts a UserCalendarEvent, or a list of them, to JSON text for a Room column and back. All
 * four methods share one Gson instance that has the java.time adapters registered.
 */
package app.pribedor.v2.data.local.converters

import androidx.room.TypeConverter

import app.pribedor.network.api.model.UserCalendarEvent

import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

internal class UserCalendarEventConverter {
    @TypeConverter
    fun fromJson(value: String?): UserCalendarEvent? = value?.let {
        gson.fromJson(it, UserCalendarEvent::class.java)
    }

    @TypeConverter
    fun toJson(event: UserCalendarEvent?): String = gson.toJson(event)

    @TypeConverter
    fun listFromJson(value: String?): List<UserCalendarEvent>? = value?.let {
        gson.fromJson(it, typeToken)
    }

    @TypeConverter
    fun listToJson(events: List<UserCalendarEvent>?): String = gson.toJson(events)

    companion object {
        private val gson = Converters.registerAll(GsonBuilder()).create()

        // Keeps the list's element type at runtime so Gson builds UserCalendarEvent objects rather
        // than generic maps.
        val typeToken: Type = object : TypeToken<List<UserCalendarEvent>>() {}.type
    }
}
