/*
 * Passes LocalDate route arguments as ISO year-month-day text and parses them back with the same
 * formatter.
 */
package app.pribedor.v2.navigation

import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateNavTypeSerializer : DestinationsNavTypeSerializer<LocalDate> {

    /**
     * Text that is not in that form throws a DateTimeParseException.
     */
    override fun fromRouteString(routeStr: String): LocalDate = routeStr.let { LocalDate.parse(it, formatter) }

    override fun toRouteString(value: LocalDate): String = value.format(formatter)

    companion object {
        private val formatter = DateTimeFormatter.ISO_LOCAL_DATE
    }
}
