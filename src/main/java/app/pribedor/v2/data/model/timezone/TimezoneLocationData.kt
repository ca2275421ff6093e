/*
 * Pairs a city and country with a zone name and its resolved TimeZone.
 */
package app.pribedor.v2.data.model.timezone

import java.util.TimeZone

/**
 * tz is resolved by TimeZone.getTimeZone, which gives GMT for unrecognised names.
 */
data class TimezoneLocationData(
  val city: String,
  val country: String,
  val timeZoneName: String,
  val tz: TimeZone = TimeZone.getTimeZone(timeZoneName),
)
