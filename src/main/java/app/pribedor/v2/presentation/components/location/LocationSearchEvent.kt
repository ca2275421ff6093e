/*
 * Location search events: run a search with its country and permission flag, or start the
 * debounced search collector.
 */
package app.pribedor.v2.presentation.components.location

sealed class LocationSearchEvent {
    data class Search(
        val searchText: String,
        val countryCode: String,
        val hasLocationPermission: Boolean
    ) : LocationSearchEvent()

    object SubscribeSearchTextChanges : LocationSearchEvent()
}
