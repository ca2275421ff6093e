/*
 * Backs the alerts screen by turning AlertsEvent values into coroutines that listen to domain
 * streams and fold each emission into a single view state. Every handler reads the current data
 * state, or a fresh AlertsViewState while still loading, then copies it with just its own field
 * replaced and sets it back. That read-copy-write lets entries, categories, user, colors and
 * network status from separate streams build up one combined state. Events that carry a scope run
 * their subscription in that scope, while network availability and loading go through safeLaunch
 * without one.
 */
package app.pribedor.v2.presentation.alerts

import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries
import app.pribedor.v2.domain.usecase.updates.SubscribeAlertEntryChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The state starts as Loading, and the first emission from any stream switches it to Data; fields
 * that no stream has reached yet keep their AlertsViewState defaults.
 */
class AlertsViewModel @Inject constructor(
    private val fetchAlertEntries: FetchAlertEntries,
    private val subscribeAlertEntryChanges: SubscribeAlertEntryChanges,
    private val subscribeCategoryChanges: SubscribeCategoryChanges,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges
) : MviViewModel<AlertsViewState, BaseViewState<out AlertsViewState>, AlertsEvent>(
    defaultState = BaseViewState.Loading
) {
    /**
     * Each event starts a new coroutine, so the same subscribe event sent twice gives two
     * collectors writing the same field.
     */
    override fun onTriggerEvent(eventType: AlertsEvent) {
        when (eventType) {
            is AlertsEvent.LoadAlerts -> onLoadUpdates()
            is AlertsEvent.SubscribeToAlertEntryChanges -> subscribeToAlertChanges(eventType.scope)
            is AlertsEvent.SubscribeToCategoryChanges -> onSubscribeToCategoryChanges(eventType.scope)
            is AlertsEvent.SubscribeUserChanges -> onSubscribeToUserChanges(eventType.scope)
            is AlertsEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
            is AlertsEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
        }
    }

    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
        safeLaunch(scope = coroutineScope) {
            subscribeCustomColorChanges(Unit).call { customColors ->
                val currentState = dataStateOr(AlertsViewState())
                setState(BaseViewState.Data(currentState.copy(customColors = customColors)))
            }
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges() {
        safeLaunch {
            subscribeNetworkAvailabilityChanges(Unit).call { connected ->
                val currentState = dataStateOr(AlertsViewState())
                setState(BaseViewState.Data(currentState.copy(isNetworkAvailable = connected)))
            }
        }
    }

    private fun onSubscribeToCategoryChanges(coroutineScope: CoroutineScope) {
        safeLaunch(scope = coroutineScope) {
            // Categories are the only stream given ErrorHandler.Ignore; the other call sites pass
            // no errorHandler.
            subscribeCategoryChanges(Unit).call(errorHandler = ErrorHandler.Ignore) { categories ->
                val currentState = dataStateOr(AlertsViewState())
                setState(
                    BaseViewState.Data(
                        currentState.copy(categoriesById = categories.map { it.categoryId to it }.toMap())
                    )
                )
            }
        }
    }

    private fun subscribeToAlertChanges(coroutineScope: CoroutineScope) {
        safeLaunch(scope = coroutineScope) {
            // collectLatest cancels an unfinished block when a newer list arrives, so only the
            // latest entries are written.
            subscribeAlertEntryChanges(Unit).collectLatest { alertEntries ->
                val currentState = dataStateOr(AlertsViewState())
                setState(BaseViewState.Data(currentState.copy(entries = alertEntries)))
            }
        }
    }

    private fun onLoadUpdates() {
        safeLaunch {
            // The fetched result is not used here
            fetchAlertEntries(Unit).call { }
        }
    }

    private fun onSubscribeToUserChanges(coroutineScope: CoroutineScope) {
        safeLaunch(scope = coroutineScope) {
            subscribeUserChanges(Unit).collectLatest { user ->
                setState(BaseViewState.Data(dataStateOr(AlertsViewState()).copy(user = user)))
            }
        }
    }
}
