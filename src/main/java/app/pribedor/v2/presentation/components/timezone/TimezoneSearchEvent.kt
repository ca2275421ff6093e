/*
 * Lists the inputs the timezone search view model handles: load the data, filter by text, and set
 * or clear the selection.
 */
package app.pribedor.v2.presentation.components.timezone

import app.pribedor.v2.data.model.timezone.TimezoneLocationData

sealed class TimezoneSearchEvent {

    object LoadData : TimezoneSearchEvent()

    data class Search(val searchText: String) : TimezoneSearchEvent()

    data class SetSelectedTimezone(val timezoneLocationData: TimezoneLocationData?) :
        TimezoneSearchEvent()
}
