package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: BIRTHDAY,COUPLE_TIME,ANNIVERSARY,TODO,USING_HINTS,SHARED,GENERIC,NON_SHARED,WORK_HOURS,WORK_HOURS_HOLIDAY
 */
@JsonClass(generateAdapter = false)
enum class CalendarEventType(val value: kotlin.String) {

    /**
     * Each JSON name must stay equal to its value string, because decode compares against
     * toString().
     */
    @Json(name = "BIRTHDAY")
    BIRTHDAY("BIRTHDAY"),

    @Json(name = "COUPLE_TIME")
    COUPLE_TIME("COUPLE_TIME"),

    @Json(name = "ANNIVERSARY")
    ANNIVERSARY("ANNIVERSARY"),

    @Json(name = "TODO")
    TODO("TODO"),

    @Json(name = "USING_HINTS")
    USING_HINTS("USING_HINTS"),

    @Json(name = "SHARED")
    SHARED("SHARED"),

    @Json(name = "GENERIC")
    GENERIC("GENERIC"),

    @Json(name = "NON_SHARED")
    NON_SHARED("NON_SHARED"),

    @Json(name = "WORK_HOURS")
    WORK_HOURS("WORK_HOURS"),

    @Json(name = "WORK_HOURS_HOLIDAY")
    WORK_HOURS_HOLIDAY("WORK_HOURS_HOLIDAY");

    /**
     * Override [toString()] to use the [value] instead of the enum variable name.
     */
    override fun toString(): String = value

    /**
     * encode returns null for anything that is not a CalendarEventType.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is CalendarEventType) "$data" else null

        /**
         * Returns a valid [CalendarEventType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): CalendarEventType? = data?.let {
            // Any input is turned into a string and lowercased first, so "couple_time" and
            // "COUPLE_TIME" both decode to COUPLE_TIME.
            val normalizedData = "$it".lowercase()
            // An enum instance matches by equality; a value outside these ten constants returns
            // null.
            entries.firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
