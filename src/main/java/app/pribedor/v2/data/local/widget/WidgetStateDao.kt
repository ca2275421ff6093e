/*
 * Saves each widget's data as a JSON string under its own preferences key and reads it back, using
 * one shared Gson that handles java.time types and writes TimeZone as its ID. Every update goes
 * through setStringSync, so the value is stored before the call returns. Readers return a default
 * or null when the key is absent. Only the to-do and grocery readers recover from unparsable JSON,
 * by clearing their key.
 */
package app.pribedor.v2.data.local.widget

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.widget.ScheduleWidgetData
import app.pribedor.v2.data.model.widget.TodoListWidgetData

import com.fatboyindustrial.gsonjavatime.Converters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.util.TimeZone

import javax.inject.Inject

class WidgetStateDao @Inject constructor(
    preferences: SharedPreferences
) : Dao(preferences) {

    fun updateWidgetScheduleItems(data: ScheduleWidgetData) {
        setStringSync(SCHEDULE_WIDGET_DATA, gson.toJson(data))
    }

    fun getWidgetScheduleItems(): ScheduleWidgetData {
        val json = getString(SCHEDULE_WIDGET_DATA)
        // An absent key, or the stored text "null" (for which fromJson returns null), falls
        // through to a ScheduleWidgetData with an empty list. A parse error is not caught here and
        // reaches the caller.
        return json?.let {
            gson.fromJson(it, ScheduleWidgetData::class.java)
        } ?: ScheduleWidgetData(emptyList())
    }

    fun updateTodoListWidgetData(data: TodoListWidgetData) {
        setStringSync(TODO_LIST_WIDGET_DATA, gson.toJson(data))
    }

    fun getTodoListWidgetData(): TodoListWidgetData {
        // Any exception while reading or parsing clears the key through setString and returns the
        // all-null default, so the next read starts from an empty key instead of failing again.
        return try {
            val json = getString(TODO_LIST_WIDGET_DATA)
            json?.let { gson.fromJson(it, TodoListWidgetData::class.java) }
                ?: TodoListWidgetData(null, null, null)
        } catch (e: Exception) {
            setString(TODO_LIST_WIDGET_DATA, null)
            TodoListWidgetData(null, null, null)
        }
    }

    fun updateGroceriesWidgetData(data: TodoListWidgetData) {
        setStringSync(GROCERY_LIST_WIDGET_DATA, gson.toJson(data))
    }

    fun getGroceriesWidgetData(): TodoListWidgetData {
        return try {
            val json = getString(GROCERY_LIST_WIDGET_DATA)
            json?.let { gson.fromJson(it, TodoListWidgetData::class.java) }
                ?: TodoListWidgetData(null, null, null)
        } catch (e: Exception) {
            setString(GROCERY_LIST_WIDGET_DATA, null)
            TodoListWidgetData(null, null, null)
        }
    }

    /**
     * Gson writes a null day as the text "null", which getWidgetCalendarDay parses back to null,
     * so passing null clears the day without removing the key.
     */
    fun updateWidgetCalendarDay(data: CalendarDay?) {
        setStringSync(CALENDAR_DAY_DATA, gson.toJson(data))
    }

    fun getWidgetCalendarDay(): CalendarDay? {
        val json = getString(CALENDAR_DAY_DATA)
        return json?.let { gson.fromJson(it, CalendarDay::class.java) }
    }

    fun updateUserTimezone(timezone: TimezoneLocationData) {
        setStringSync(USER_TIMEZONE, gson.toJson(timezone))
    }

    fun getUserTimezone(): TimezoneLocationData? {
        val json = getString(USER_TIMEZONE)
        return json?.let { gson.fromJson(it, TimezoneLocationData::class.java) }
    }

    fun updatePartnerTimezone(timezone: TimezoneLocationData) {
        setStringSync(PARTNER_TIMEZONE, gson.toJson(timezone))
    }

    // Writes the value synchronously via commit()
    private fun setStringSync(id: String, value: String) {
        preferences.edit().putString(id, value).commit()
    }

    fun getPartnerTimezone(): TimezoneLocationData? {
        val json = getString(PARTNER_TIMEZONE)
        return json?.let { gson.fromJson(it, TimezoneLocationData::class.java) }
    }

    /**
     * Converts a TimeZone to and from its ID string. For example, "Europe/Berlin" round-trips
     * through TimeZone.getTimeZone, which gives GMT for an unrecognised ID.
     */
    private class TimeZoneAdapter : JsonDeserializer<TimeZone>, JsonSerializer<TimeZone> {
        override fun serialize(
            src: TimeZone?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return JsonPrimitive(src?.id)
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TimeZone {
            return TimeZone.getTimeZone(json?.asString)
        }
    }

    companion object {
        const val SCHEDULE_WIDGET_DATA = "SCHEDULE_WIDGET_DATA"
        const val TODO_LIST_WIDGET_DATA = "TODO_LIST_WIDGET_DATA"
        const val GROCERY_LIST_WIDGET_DATA = "GROCERY_LIST_WIDGET_DATA"
        const val CALENDAR_DAY_DATA = "CALENDAR_DAY_DATA"
        const val USER_TIMEZONE = "USER_TIMEZONE"
        const val PARTNER_TIMEZONE = "PARTNER_TIMEZONE"

        /**
         * Built once and shared by every instance. The hierarchy adapter also covers the concrete
         * TimeZone subclasses that getTimeZone returns.
         */
        private val gson: Gson =
            Converters.registerAll(GsonBuilder()).registerTypeHierarchyAdapter(TimeZone::class.java, TimeZoneAdapter())
                .create()
    }
}
