/*
 * Turns search events into a single state stream that starts as Loading and then holds merged
 * data, where search results and custom colors are updated independently.
 */
package app.pribedor.v2.presentation.search

import app.pribedor.v2.domain.usecase.calevent.SearchEvents
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class SearchViewModel
@Inject
constructor(
    private val searchEvents: SearchEvents,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges
) : MviViewModel<SearchViewState, BaseViewState<SearchViewState>, SearchEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: SearchEvent) {
        // Each of the three term-carrying events runs the same calendar-event search with its
        // term.
        when(eventType){
            is SearchEvent.SearchEvents -> onSearchEvents(eventType.searchTerm)
            is SearchEvent.SearchTodoLists -> onSearchEvents(eventType.searchTerm)
            is SearchEvent.SearchTodos -> onSearchEvents(eventType.searchTerm)
            is SearchEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
        }
    }

    // Collection runs in the scope the caller passes in the event.
    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) = safeLaunch(coroutineScope){
        val flow = subscribeCustomColorChanges(Unit)
        // Each colors emission is copied into the current data state, or into a default
        // SearchViewState if there is none yet, so any event results already held stay.
        call(flow) { customColors ->
            setState(
                BaseViewState.Data(dataStateOr(SearchViewState()).copy(customColors = customColors))
            )
        }
    }


    private fun onSearchEvents(searchTerm: String) = safeLaunch {
        val params = SearchEvents.Params(searchTerm)
        val flow = searchEvents(params)
        // Each emitted result list replaces eventResults the same way, keeping the current custom
        // colors.
        call(flow) { eventResults ->
            setState(BaseViewState.Data(dataStateOr(SearchViewState()).copy(eventResults = eventResults)))

        }
    }
}
