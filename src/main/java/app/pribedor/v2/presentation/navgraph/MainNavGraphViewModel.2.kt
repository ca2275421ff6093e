package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink
import app.pribedor.v2.domain.usecase.app.RegisterNetworkCallback
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

@Suppress("LongParameterList")
class MainNavGraphViewModel(
    private val clearStoredDeepLink: ClearStoredDeepLink,
    private val registerNetworkCallback: RegisterNetworkCallback,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {

    private fun onRegisterNetworkCallback() {
        safeLaunch {
            // The result is not used: errors are dropped by ErrorHandler.Ignore and the success
            // lambda is empty, so this event only triggers the registration.
            registerNetworkCallback.invoke(Unit)
                .call(ErrorHandler.Ignore) { }
        }
    }

    /**
     * Single entry point for the screen's events; each event maps to exactly one handler, and
     * events that carry data pass their fields through as named arguments.
     */
    override fun onTriggerEvent(eventType: MainNavGraphEvent) {
        when (eventType) {
            is MainNavGraphEvent.ClearError -> onClearError()
            is MainNavGraphEvent.FetchCalendarEvents -> onFetchEvents(
                from = eventType.from,
                to = eventType.to,
            )
            MainNavGraphEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            MainNavGraphEvent.FetchFilters -> onFetchFilters()
            is MainNavGraphEvent.FetchUser -> onFetchUser(
                onHasUser = eventType.onHasUser,
            )

            MainNavGraphEvent.PollStateChanges -> onPollStateChanges()
            MainNavGraphEvent.SaveDevice -> onSaveDevice()
            MainNavGraphEvent.SaveUserTimezone -> onSaveUserTimezone()
            MainNavGraphEvent.SubscribeNotificationCountChanges -> onSubscribeNotificationCountChanges()
            MainNavGraphEvent.SubscribeStateChanges -> onSubscribeStateChanges()
            MainNavGraphEvent.TryProcessInviteLink -> onProcessInviteLink()
            MainNavGraphEvent.TryProcessAddWishlistLink -> onTryProcessAddWishlistLink()
            is MainNavGraphEvent.FetchTodos -> onFetchTodos(
                from = eventType.from,
                to = eventType.to,
            )
            MainNavGraphEvent.FetchTodoLists -> onFetchTodoLists()
            MainNavGraphEvent.FetchItems -> onFetchItems()
            MainNavGraphEvent.FetchItemCategories -> onFetchItemCategories()
            is MainNavGraphEvent.StoreDeepLink -> onStoreDeepLink(intent = eventType.intent)
            MainNavGraphEvent.ClearStoredDeepLink -> onClearStoredDeepLink()
            MainNavGraphEvent.ClearPendingWishlistNavigation -> onClearPendingWishlistNavigation()
            is MainNavGraphEvent.SubscribeInitialFirebaseUserLoad -> onSubscribeInitialFirebaseUserLoad(
                onHasUser = eventType.onHasUser,
                scope = eventType.scope,
            )
            MainNavGraphEvent.FetchUpdateEntries -> onFetchUpdateEntries()
            MainNavGraphEvent.RefetchEvents -> onRefetchEvents()
            MainNavGraphEvent.InitAnalytics -> onInitAnalytics()
            MainNavGraphEvent.FetchFeatureToggles -> fetchToggles()
            MainNavGraphEvent.FetchHomeSections -> onFetchHomeSections()
            is MainNavGraphEvent.SyncDeviceEvents -> onSyncDeviceEvents(fullResync = eventType.fullResync)
            MainNavGraphEvent.RegisterJobs -> onRegisterJobs()
            MainNavGraphEvent.RefetchTodos -> onRefetchTodos()
            MainNavGraphEvent.ReloadAllData -> onReloadAllData()
            is MainNavGraphEvent.SubscribeSnackNotifications -> onSubscribeSnackNotifications(
                presenter = eventType.pribedorSnackPresenter,
                scope = eventType.scope,
            )
            MainNavGraphEvent.FetchDatePlannerState -> onFetchDatePlannerState()
            MainNavGraphEvent.LoadTimezoneLocationData -> onLoadTimezoneLocationData()
            MainNavGraphEvent.FetchCategories -> onFetchCategories()
            MainNavGraphEvent.FetchSubscriptionProducts -> onFetchSubscriptionProducts()
            is MainNavGraphEvent.SetMainActivity -> onSetMainActivity(mainActivity = eventType.activity)
            is MainNavGraphEvent.RefreshImage -> onRefreshImage(imageUrl = eventType.imageUrl)
            is MainNavGraphEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
            MainNavGraphEvent.LoadCustomColors -> onLoadCustomColors()
            MainNavGraphEvent.FetchCouple -> onFetchCouple()
            MainNavGraphEvent.FetchKeyDates -> onFetchKeyDates()
            MainNavGraphEvent.RefreshWidgetData -> onRefreshWidgetData()
            MainNavGraphEvent.RegisterNetworkCallback -> onRegisterNetworkCallback()
        }
    }

    private fun onClearStoredDeepLink() {
        safeLaunch {
            // Failures are ignored here as well, so a failed clear leaves any stored deep link in
            // place and reports nothing to the view.
            clearStoredDeepLink.invoke(Unit).call(ErrorHandler.Ignore)
        }
    }

    private fun onClearPendingWishlistNavigation() {
        safeLaunch {
            // The default MainNavGraphViewState is the fallback passed in, so this step still has
            // a state to read when no data state has been set yet.
            val dataState = dataStateOr(MainNavGraphViewState())
            // When no wishlist navigation is pending, the handler returns before setState, so no
            // new state is emitted and collectors are not woken for a no-op.
            if (dataState.pendingWishlistNavigationId == null) return@safeLaunch
            // Only the pending id is cleared; copy keeps every other field of the current data
            // state unchanged.
            setState(BaseViewState.Data(dataState.copy(pendingWishlistNavigationId = null)))
        }
    }
}
