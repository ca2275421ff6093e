/*
 * Requests the key dates screen can raise: fetch, subscribe, or watch network availability within
 * a caller-supplied coroutine scope.
 */
package app.pribedor.v2.presentation.more.keydates

import kotlinx.coroutines.CoroutineScope

sealed class KeyDatesEvent {
    object FetchKeyDates : KeyDatesEvent()

    object SubscribeKeyDates : KeyDatesEvent()

    data class SubscribeNetworkAvailabilityChanges(
        val scope: CoroutineScope,
    ) : KeyDatesEvent()
}
