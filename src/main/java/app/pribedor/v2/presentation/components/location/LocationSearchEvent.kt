package app.pribedor.v2.presentation.components.location

/**
 * Search queues a query. Results arrive only while a SubscribeSearchTextChanges collector is
 * running.
 */
sealed class LocationSearchEvent {
    data class Search(
        val text: String,
        val country: String,
        val locationAllowed: Boolean
    ) : LocationSearchEvent()

    /**
     * Each trigger starts another collector, so send it once per screen.
     */
    object SubscribeSearchTextChanges : LocationSearchEvent()
}
