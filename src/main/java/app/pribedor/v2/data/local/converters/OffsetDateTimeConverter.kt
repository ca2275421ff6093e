/*
 * Lets Room store OffsetDateTime columns as ISO-8601 text from toString and read them back with
 * OffsetDateTime.parse; null passes through.
 */
package app.pribedor.v2.data.local.converters

import androidx.room.TypeConverter

import java.time.OffsetDateTime

internal class OffsetDateTimeConverter {
    @TypeConverter
    fun fromTimestamp(value: String?): OffsetDateTime? =
        if (value != null) OffsetDateTime.parse(value) else null

    @TypeConverter
    fun dateTimeToTimestamp(dateTime: OffsetDateTime?): String? = dateTime?.toString()
}
