/*
 * Returns this zone's current UTC offset minus the other's, in minutes.
 */
package app.pribedor.v2.presentation.ext

import java.util.TimeZone

fun TimeZone.offsetMinutes(other: TimeZone) =
    (getOffset(System.currentTimeMillis()) / 1000 / 60) -
            (other.getOffset(System.currentTimeMillis()) / 1000 / 60)
