/*
 * Key date events plus a network flag, defaulting to an empty list and false.
 */
package app.pribedor.v2.presentation.more.keydates

import app.pribedor.network.api.model.UserCalendarEvent

data class KeyDatesViewState(
    val keyDates: List<UserCalendarEvent> = emptyList(),
    val isNetworkAvailable: Boolean = false,
)
