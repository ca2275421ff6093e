/*
 * Events that either request loading alerts or ask for changes to be collected, in a
 * caller-supplied CoroutineScope, from alert entries, categories, the user, network availability
 * or custom colors.
 */
package app.pribedor.v2.presentation.alerts

import kotlinx.coroutines.CoroutineScope

sealed class AlertsEvent {
    object LoadAlerts : AlertsEvent()
    data class SubscribeToAlertEntryChanges(val scope: CoroutineScope) : AlertsEvent()
    data class SubscribeToCategoryChanges(val scope: CoroutineScope) : AlertsEvent()
    data class SubscribeUserChanges(val scope: CoroutineScope) : AlertsEvent()
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : AlertsEvent()
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : AlertsEvent()
}
