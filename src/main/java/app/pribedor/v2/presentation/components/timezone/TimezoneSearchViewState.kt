/*
 * Immutable state for a timezone search: loaded locations, search results, query text, and the
 * selected and system timezones, all null or empty by default.
 */
package app.pribedor.v2.presentation.components.timezone

import app.pribedor.v2.data.model.timezone.TimezoneLocationData

data class TimezoneSearchViewState(
    val data: List<TimezoneLocationData>? = null,
    val searchResults: List<TimezoneLocationData>? = null,
    val searchText: String = "",
    val selectedTimeZone: TimezoneLocationData? = null,
    val systemTimezone: TimezoneLocationData? = null
)
