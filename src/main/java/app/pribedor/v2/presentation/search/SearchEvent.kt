/*
 * Inputs a search screen sends to SearchViewModel: three carry a search term, and one carries the
 * coroutine scope for collecting color updates.
 */
package app.pribedor.v2.presentation.search

import kotlinx.coroutines.CoroutineScope

sealed class SearchEvent {
    data class SearchEvents(val searchTerm: String) : SearchEvent()
    data class SearchTodoLists(val searchTerm: String) : SearchEvent()
    data class SearchTodos(val searchTerm: String) : SearchEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope): SearchEvent()
}
