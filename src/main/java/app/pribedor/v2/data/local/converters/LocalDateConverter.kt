/*
 * Lets Room store LocalDate columns as a Long day count from 1970-01-01, so 1970-01-02 is stored
 * as 1; null passes through both ways.
 */
package app.pribedor.v2.data.local.converters

import androidx.room.TypeConverter

import java.time.LocalDate

internal class LocalDateConverter {
    @TypeConverter
    fun fromEpochDay(value: Long?): LocalDate? =
        if (value != null) LocalDate.ofEpochDay(value) else null

    @TypeConverter
    fun dateToEpochDay(date: LocalDate?): Long? = date?.toEpochDay()
}
