/*
 * Converts CalendarDayItemType to and from a JSON object whose type field names the subtype and
 * whose other keys hold the payload. Payloads go through a private Gson that uses snake_case field
 * naming and ISO-8601 text for OffsetDateTime, while the wrapper keys stay camelCase as written.
 * write emits type first. read collects the known keys in any order and only then builds the
 * subtype that type names.
 */
package app.pribedor.v2.data.model.calendar

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserTodo
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.OffsetDateTime

class CalendarDayItemTypeAdapter : TypeAdapter<CalendarDayItemType>() {

    /**
     * OffsetDateTime values round-trip as text through toString and OffsetDateTime.parse. A string
     * without an offset fails to parse and throws.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setPrettyPrinting()

        /** OFFSET DATE TIME */
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonSerializer { date: OffsetDateTime, _, _ ->
                JsonPrimitive(date.toString())
            },
        )
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonDeserializer { json, _, _ ->
                OffsetDateTime.parse(
                    json.asJsonPrimitive.asString,
                )
            },
        )

        .create()

    override fun write(out: JsonWriter?, value: CalendarDayItemType?) {
        // A null writer produces no output and raises no error.
        if (out == null) {
            return
        }

        // A null value is written as a JSON null instead of an object.
        if (value == null) {
            out.nullValue()
            return
        }

        out.beginObject()

        when (value) {
            is CalendarDayItemType.Event -> {
                out.name("type").value("event")

                out.name("event")
                gson.toJson(value.event, UserCalendarEvent::class.java, out)

                out.name("eventCategory")
                // A null category is still handed to Gson. read then leaves eventCategory null
                // whether the key is absent or null.
                gson.toJson(value.eventCategory, UserCategory::class.java, out)
            }

            is CalendarDayItemType.Todo -> {
                out.name("type").value("todo")

                out.name("todo")
                gson.toJson(value.todo, UserTodo::class.java, out)
            }

            is CalendarDayItemType.WorkShift -> {
                // The tag is written as camelCase workShift, which must match the string read
                // checks.
                out.name("type").value("workShift")

                out.name("workShift")
                gson.toJson(value.workShift, CalendarDayWorkShift::class.java, out)
            }
        }

        out.endObject()
    }

    override fun read(reader: JsonReader?): CalendarDayItemType? {
        var type: CalendarDayItemType? = null

        // A JSON null yields null. With a null reader every later reader step is skipped and
        // dayType stays null, so the result is null as well.
        if (reader?.peek() === JsonToken.NULL) {
            reader.nextNull()
            return type
        }


        // Payload slots are filled during the scan, so keys may arrive in any order, and a
        // repeated key keeps its last value.
        var dayType: String? = null
        var event: UserCalendarEvent? = null
        var eventCategory: UserCategory? = null
        var todo: UserTodo? = null
        var workShift: CalendarDayWorkShift? = null

        reader?.beginObject()
        while (reader != null && reader.hasNext()) {
            // Unrecognised keys are consumed with skipValue, so extra fields do not stop the scan.
            when (reader.nextName()) {
                "type" -> dayType = reader.nextString()
                "event" -> event = gson.fromJson(reader, UserCalendarEvent::class.java)
                "eventCategory" -> eventCategory = gson.fromJson(reader, UserCategory::class.java)
                "todo" -> todo = gson.fromJson(reader, UserTodo::class.java)
                "workShift" -> workShift = gson.fromJson(reader, CalendarDayWorkShift::class.java)
                else -> reader.skipValue()
            }
        }
        reader?.endObject()

        if (dayType != null) {
            when (dayType) {
                "event" -> if (event != null) type = CalendarDayItemType.Event(
                    event = event,
                    eventCategory = eventCategory,
                )
                "todo" -> if (todo != null) type = CalendarDayItemType.Todo(
                    todo = todo,
                )
                "workShift" -> if (workShift != null) type = CalendarDayItemType.WorkShift(
                    workShift = workShift,
                )
            }
        }

        return type
    }
}
