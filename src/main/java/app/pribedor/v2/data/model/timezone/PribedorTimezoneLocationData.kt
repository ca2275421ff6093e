/*
 * Pairs a city and country with a time zone name, kept as text only.
 */
package app.pribedor.v2.data.model.timezone

data class PribedorTimezoneLocationData(
  val city: String,
  val country: String,
  val timeZoneName: String,
)
