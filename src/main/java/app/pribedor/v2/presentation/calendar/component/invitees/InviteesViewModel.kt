/*
 * Searches device contacts as the user types and publishes the results as view state. A Search
 * event clears the results, stores whether contacts may be read, and pushes non-empty text into a
 * shared flow. A SubscribeSearchTextChanges event starts the collector that debounces that flow
 * and runs the query, so no results appear until that subscription is started.
 */
package app.pribedor.v2.presentation.calendar.component.invitees

import android.content.Context
import app.pribedor.v2.data.model.devicecontacts.DeviceContact
import app.pribedor.v2.domain.usecase.devicecontacts.SearchContacts
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class InviteesViewModel
@Inject
constructor(
    private val searchContacts: SearchContacts
) : MviViewModel<InviteesViewState, BaseViewState<InviteesViewState>, InviteesEvent>(BaseViewState.Loading) {

    // A state flow skips values equal to the current one, so submitting the same text again does
    // not re-run the search.
    private val searchTextFlow = MutableStateFlow("")

    override fun onTriggerEvent(eventType: InviteesEvent) {
        when (eventType) {
            is InviteesEvent.Search -> {
                onSearch(eventType.text, eventType.contactsAllowed)
            }
            is InviteesEvent.SubscribeSearchTextChanges -> {
                onSubscribeSearchTextChanges(eventType.context)
            }
        }
    }

    /**
     * When the search text changes, search the device contacts.
     * Should debounce the keystrokes
     */
    private fun onSubscribeSearchTextChanges(context: Context) {
        safeLaunch {
            // The collector waits 600 ms after the last emission, and collectLatest cancels a
            // query that is still running when newer text arrives.
            searchTextFlow
                .debounce(600)
                .collectLatest { query ->
                    if (query == "") {
                        return@collectLatest
                    }
                    val previousData = dataStateOr(InviteesViewState())
                    // If contacts are not allowed, the list stays empty; a failed query is logged
                    // and also yields an empty list.
                    val contacts = if (!previousData.contactsAllowed) {
                        listOf()
                    } else {
                        searchContacts.invoke(SearchContacts.Params(context, query))
                            .catch { Timber.e(it, "error searching contacts") }
                            .firstOrNull() ?: listOf()
                    }
                    // The typed text always comes first, followed by the matching contacts. For
                    // example, "bob" becomes a DeviceContact with "bob" in its first three fields.
                    val searchResults = listOf(DeviceContact(query, query, query, null)) + contacts
                    val newData = previousData.copy(results = searchResults)
                    setState(BaseViewState.Data(newData))
                }
        }
    }

    /**
     * When a search occurs, clear the results and emit the search text so the debounce can kick off the query.
     */
    private fun onSearch(text: String, contactsAllowed: Boolean) {
        safeLaunch {
            val previousData = dataStateOr(InviteesViewState())
            setState(BaseViewState.Data(previousData.copy(results = listOf(), contactsAllowed = contactsAllowed)))
            if (text != "") {
                searchTextFlow.emit(text)
            }
        }
    }
}
