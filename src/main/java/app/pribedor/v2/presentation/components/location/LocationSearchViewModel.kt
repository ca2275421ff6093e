/*
 * Runs location searches for typed text. A Search event clears the shown results, records whether
 * location may be used, and pushes non-empty text into a state flow. A SubscribeSearchTextChanges
 * event starts a collector that waits 600 ms after the text settles and then queries the search
 * use case, using the current location when allowed. The collector then adds the typed text as a
 * result of its own. The flow and the view state are shared by both handlers, and results appear
 * only while a collector is running.
 */
package app.pribedor.v2.presentation.components.location

import app.pribedor.v2.data.model.location.LocationSearchResult
import app.pribedor.v2.domain.usecase.location.GetLocation
import app.pribedor.v2.domain.usecase.location.SearchLocations
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

@OptIn(FlowPreview::class)
class LocationSearchViewModel @Inject constructor(
    private val searchLocations: SearchLocations,
    private val getLocation: GetLocation
) : MviViewModel<LocationSearchViewState, BaseViewState<LocationSearchViewState>, LocationSearchEvent>(BaseViewState.Loading) {

    /**
     * Holds the latest predicate and starts with empty text, which the collector skips.
     */
    private val searchTextFlow = MutableStateFlow(
        SearchPredicate(
            text = ""
        )
    )

    override fun onTriggerEvent(eventType: LocationSearchEvent) {
        when (eventType) {
            is LocationSearchEvent.Search -> onSearch(eventType.searchText, eventType.countryCode, eventType.hasLocationPermission)
            LocationSearchEvent.SubscribeSearchTextChanges -> onSubscribeSearchTextChanges()
        }
    }

    private fun onSubscribeSearchTextChanges() {
        // collectLatest cancels an unfinished search when a newer debounced predicate arrives.
        safeLaunch {
            searchTextFlow
                .debounce(600L)
                .collectLatest { pred ->

                    if (pred.text == "") return@collectLatest

                    // Read at each emission so the locationAllowed flag set by onSearch is used.
                    val viewState = dataStateOr(LocationSearchViewState())

                    // If getLocation errors or emits nothing, currentLocation is null and the
                    // search falls back to the country.
                    val currentLocation = if (viewState.locationAllowed) {
                        getLocation(Unit)
                            .catch { Timber.e(it, "error getting location") }
                            .firstOrNull()
                    } else {
                        null
                    }

                    val request = SearchLocations.Params(
                        text = pred.text,
                        country = if (currentLocation == null) pred.country else null,
                        location = currentLocation
                    )

                    call(searchLocations(request)) { results ->
                        val how = if (pred.text.contains("\n")) {
                            pred.text.split("\n")
                        } else {
                            null
                        }

                        val result = LocationSearchResult(
                            pred.text,
                            how?.firstOrNull(),
                            how?.lastOrNull(),
                            null,
                            false
                        )

                        // The typed text is offered as the first result unless a result with the same address exists
                        val newResults = if (results.any { it.address.trim().equals(result.address.trim(), ignoreCase = true) })
                            results
                        else
                            listOf(result) + results

                        setState(BaseViewState.Data(viewState.copy(results = newResults)))
                    }
                }
        }
    }

    private fun onSearch(text: String, country: String, locationAllowed: Boolean) {
        safeLaunch {
            val viewState = dataStateOr(LocationSearchViewState())

            // Clears old results at once, even when the text is empty.
            setState(BaseViewState.Data(viewState.copy(results = emptyList(), locationAllowed = locationAllowed)))

            // Empty text is not emitted, so no new search starts and the results stay cleared.
            if (text != "") {
                searchTextFlow.emit(SearchPredicate(text, country))
            }
        }
    }
}
