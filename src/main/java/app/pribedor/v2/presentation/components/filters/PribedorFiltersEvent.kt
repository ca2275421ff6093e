/*
 * Events the filters view model handles: loading its state, switching one filter type on or off,
 * and starting subscriptions to filter, custom color and user changes.
 */
package app.pribedor.v2.presentation.components.filters

import app.pribedor.v2.data.model.filters.FilterType
import kotlinx.coroutines.CoroutineScope

sealed class PribedorFiltersEvent {
    object LoadState : PribedorFiltersEvent()
    data class SetFilterState(val type: FilterType, val enabled: Boolean) : PribedorFiltersEvent()
    object SubscribeFilterChanges : PribedorFiltersEvent()
    /**
     * Carries the CoroutineScope that the caller supplies for the custom color subscription.
     */
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : PribedorFiltersEvent()
    object SubscribeUserChanges : PribedorFiltersEvent()
}
