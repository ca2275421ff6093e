/*
 * Coordinates the main navigation graph by mapping each MainNavGraphEvent in onTriggerEvent to a
 * private handler, which runs one or more use cases inside safeLaunch or safeIOLaunch. Most
 * handlers pass a use case result to call along with an ErrorHandler and an optional completion
 * block. The handlers that call setState copy the current data state, or a default
 * MainNavGraphViewState, and change only user, triggeredInitialLoad, isNetworkAvailable or
 * pendingWishlistNavigationId; onClearError is the exception and replaces the whole state.
 * onReloadAllData sets triggeredInitialLoad and dispatches most loading events, and
 * onSubscribeInitialFirebaseUserLoad reads that flag to decide whether to fetch the user. Deep
 * links go from onStoreDeepLink into the invite and add-wishlist handlers, and a successful
 * wishlist add leaves a pending navigation id that onClearPendingWishlistNavigation later removes.
 */
package app.pribedor.v2.presentation.navgraph

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import app.pribedor.R
import app.pribedor.v2.domain.usecase.activity.SetActivity
import app.pribedor.v2.domain.usecase.analytics.InitAnalytics
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability
import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink
import app.pribedor.v2.domain.usecase.app.RegisterNetworkCallback
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob
import app.pribedor.v2.domain.usecase.app.StoreDeepLink
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.category.FetchCategories
import app.pribedor.v2.domain.usecase.couple.FetchCouple
import app.pribedor.v2.domain.usecase.customcolors.LoadCustomColors
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.device.UpdateDevice
import app.pribedor.v2.domain.usecase.feature.FetchFeatureToggles
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.invite.ProcessInviteLink
import app.pribedor.v2.domain.usecase.notification.SubscribeNotificationCountChanges
import app.pribedor.v2.domain.usecase.snack.SubscribeSnackNotifications
import app.pribedor.v2.domain.usecase.statechange.FetchStateChanges
import app.pribedor.v2.domain.usecase.statechange.SubscribeStateChanges
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories
import app.pribedor.v2.domain.usecase.todos.FetchItems
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.FetchTodos
import app.pribedor.v2.domain.usecase.todos.RefetchTodos
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.UpdateUserTimezone
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData
import app.pribedor.v2.domain.usecase.wishlist.AddSharedWishlist
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlistItems
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
/**
 * The MainNavGraph ViewModel
 */
@Suppress("LongParameterList")
@HiltViewModel
class MainNavGraphViewModel @Inject constructor(
    private val fetchEvents: FetchEvents,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val fetchAllFilters: FetchAllFilters,
    private val fetchUser: FetchUser,
    private val fetchStateChanges: FetchStateChanges,
    private val updateDevice: UpdateDevice,
    private val subscribeNotificationCountChanges: SubscribeNotificationCountChanges,
    private val subscribeStateChanges: SubscribeStateChanges,
    private val storeDeepLink: StoreDeepLink,
    private val getLastDeepLink: GetLastDeepLink,
    private val clearStoredDeepLink: ClearStoredDeepLink,
    private val processInviteLink: ProcessInviteLink,
    private val addSharedWishlist: AddSharedWishlist,
    private val subscribeFirebaseUserChanges: SubscribeFirebaseUserChanges,
    private val getFirebaseUser: GetFirebaseUser,
    private val fetchAlertEntries: FetchAlertEntries,
    private val updateUserTimezone: UpdateUserTimezone,
    private val fetchTodoLists: FetchTodoLists,
    private val fetchItems: FetchItems,
    private val fetchItemCategories: FetchItemCategories,
    private val fetchTodos: FetchTodos,
    private val refetchEvents: RefetchEvents,
    private val initAnalytics: InitAnalytics,
    private val fetchFeatureToggles: FetchFeatureToggles,
    private val fetchHomeSections: FetchHomeSections,
    private val calendarSyncScheduler: CalendarSyncScheduler,
    private val registerCalendarUriChangeJob: RegisterCalendarUriChangeJob,
    private val registerPeriodicCalendarChangeJob: RegisterPeriodicCalendarChangeJob,
    private val registerPeriodicReplaceLocalNotificationsJob: RegisterPeriodicReplaceLocalNotificationsJob,
    private val refetchTodos: RefetchTodos,
    private val subscribeSnackNotifications: SubscribeSnackNotifications,
    private val fetchDatePlannerState: FetchDatePlannerState,
    private val loadTimezoneLocationData: LoadTimezoneLocationData,
    private val fetchCategories: FetchCategories,
    private val fetchSubscriptionProducts: FetchSubscriptionProducts,
    private val setActivity: SetActivity,
    private val evictCachedImage: EvictCachedImage,
    private val checkNetworkAvailability: CheckNetworkAvailability,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val registerNetworkCallback: RegisterNetworkCallback,
    private val loadCustomColors: LoadCustomColors,
    private val fetchCouple: FetchCouple,
    private val fetchKeyDates: FetchKeyDates,
    private val refreshScheduleWidgetData: RefreshScheduleWidgetData,
    private val refreshTodoListWidgetData: RefreshTodoListWidgetData,
    private val refreshGroceriesWidgetData: RefreshGroceriesWidgetData,
    private val refreshDayWidgetData: RefreshDayWidgetData,
    private val fetchWishlists: FetchWishlists,
    private val fetchWishlistItems: FetchWishlistItems,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>(
    defaultState = BaseViewState.Data(
        MainNavGraphViewState(),
    ),
) {
    // Passes ErrorHandler.Ignore and an empty completion block, so registering the network
    // callback never reports a failure and never changes state.
    private fun onRegisterNetworkCallback() {
        safeLaunch {
            call(registerNetworkCallback.invoke(Unit), ErrorHandler.Ignore) { }
        }
    }

    // Dispatches every event to exactly one handler; the when is exhaustive, so adding a
    // MainNavGraphEvent subtype requires a branch here before the code compiles. Handlers also
    // call this method themselves (onReloadAllData, onStoreDeepLink, onFetchEvents and others), so
    // events can come from the UI or from inside this view model.
    override fun onTriggerEvent(eventType: MainNavGraphEvent) {
        when (eventType) {
            is MainNavGraphEvent.ClearError -> onClearError()
            is MainNavGraphEvent.FetchCalendarEvents -> onFetchEvents(
                from = eventType.from,
                to = eventType.to,
            )
            // Each subscription handler starts a new collection on every call, so sending this
            // event twice gives two collectors unless the caller prevents it.
            MainNavGraphEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            MainNavGraphEvent.FetchFilters -> onFetchFilters()
            is MainNavGraphEvent.FetchUser -> onFetchUser(
                onHasUser = eventType.onHasUser,
            )

            // Starts an endless loop for as long as its coroutine stays active; onReloadAllData
            // sends this event, so each reload starts another loop.
            MainNavGraphEvent.PollStateChanges -> onPollStateChanges()
            MainNavGraphEvent.SaveDevice -> onSaveDevice()
            MainNavGraphEvent.SaveUserTimezone -> onSaveUserTimezone()
            MainNavGraphEvent.SubscribeNotificationCountChanges -> onSubscribeNotificationCountChanges()
            MainNavGraphEvent.SubscribeStateChanges -> onSubscribeStateChanges()
            // The invite and wishlist link handlers are also triggered by onStoreDeepLink and
            // onReloadAllData, so a stored link can be processed after a later reload.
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
            // Sent once the UI has used pendingWishlistNavigationId, so that the same wishlist is
            // not opened again.
            MainNavGraphEvent.ClearPendingWishlistNavigation -> onClearPendingWishlistNavigation()
            is MainNavGraphEvent.SubscribeInitialFirebaseUserLoad -> onSubscribeInitialFirebaseUserLoad(
                onHasUser = eventType.onHasUser,
                coroutineScope = eventType.scope,
            )
            MainNavGraphEvent.FetchUpdateEntries -> onFetchUpdateEntries()
            MainNavGraphEvent.RefetchEvents -> onRefetchEvents()
            MainNavGraphEvent.InitAnalytics -> onInitAnalytics()
            // Routed to fetchToggles, which, unlike the other handlers, has no "on" prefix.
            MainNavGraphEvent.FetchFeatureToggles -> fetchToggles()
            MainNavGraphEvent.FetchHomeSections -> onFetchHomeSections()
            is MainNavGraphEvent.SyncDeviceEvents -> onSyncDeviceEvents(fullResync = eventType.fullResync)
            MainNavGraphEvent.RegisterJobs -> onRegisterJobs()
            MainNavGraphEvent.RefetchTodos -> onRefetchTodos()
            // Wishlist fetches have no event of their own; onReloadAllData and the wishlist
            // handlers call onFetchWishlists and onFetchWishlistItems directly.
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
            // The registration is reached only through this event; no handler in this class sends
            // it.
            MainNavGraphEvent.RegisterNetworkCallback -> onRegisterNetworkCallback()
        }
    }

    private fun onClearStoredDeepLink() {
        safeLaunch {
            // ErrorHandler.Ignore is passed and no completion block is given, so clearing the link
            // neither reports a failure nor changes state.
            call(clearStoredDeepLink.invoke(Unit), ErrorHandler.Ignore)
        }
    }

    private fun onClearPendingWishlistNavigation() {
        safeLaunch {
            // Falls back to a default state when no data state is present, so the copy below
            // always has a base.
            val dataState = dataStateOr(MainNavGraphViewState())
            // Skipping the write when the id is already null avoids emitting an identical state.
            if (dataState.pendingWishlistNavigationId == null) return@safeLaunch
            setState(BaseViewState.Data(dataState.copy(pendingWishlistNavigationId = null)))
        }
    }

    /**
     * Each handler passes Unit to its use case and gives call an empty block, so this view model keeps
     * no result and never changes its state here.
     */
    // Refreshes the widgets one after another: schedule, to-do list, groceries, day.
    private fun onRefreshWidgetData() {
        // All four refreshes run in one coroutine, so each one starts only after call returns for
        // the previous one. No errorHandler is passed, unlike most handlers here, so call uses its
        // own default.
        safeLaunch {
            call(refreshScheduleWidgetData(Unit)) {}
            call(refreshTodoListWidgetData(Unit)) {}
            call(refreshGroceriesWidgetData(Unit)) {}
            call(refreshDayWidgetData(Unit)) {}
        }
    }

    private fun onFetchKeyDates() {
        safeLaunch {
            // FetchKeyDates is sent from onReloadAllData; the result is not kept in this view
            // model's state.
            call(fetchKeyDates(Unit)) {}
        }
    }

    private fun onFetchCouple() {
        safeLaunch {
            call(fetchCouple(Unit)) {}
        }
    }

    private fun onLoadCustomColors() {
        safeLaunch {
            call(loadCustomColors(Unit)) {}
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges() {
        // The completion block runs for each connectivity value that call delivers: true clears
        // the no-connection message, false shows it with SnackbarDuration.Indefinite so it stays
        // until cleared, and both cases store the value in isNetworkAvailable.
        safeLaunch {
            val params = Unit
            call(
                subscribeNetworkAvailabilityChanges(params),
                completionHandler = { isConnected ->
                    when {
                        // The same string resource is used to clear and to show, so the indefinite
                        // snackbar from a previous false is dismissed by the next true.
                        isConnected -> clearNotification(messageId = R.string.no_internet_connection_message)
                        else -> showNotification(
                            messageId = R.string.no_internet_connection_message,
                            duration = SnackbarDuration.Indefinite,
                        )
                    }
                    setState(BaseViewState.Data(dataStateOr(MainNavGraphViewState()).copy(
                        isNetworkAvailable = isConnected
                    )))
                },
            )
        }
    }

    private fun onRefreshImage(imageUrl: String) {
        safeLaunch {
            // Evicts the cached copy of this URL so the image can be loaded again; failures are
            // ignored, so an unknown URL is not reported.
            val params = EvictCachedImage.Params(imageUrl)
            call(
                evictCachedImage(params),
                errorHandler = ErrorHandler.Ignore
            )
        }
    }

    private fun onLoadTimezoneLocationData() {
        safeLaunch {
            val params = Unit
            call(
                loadTimezoneLocationData(params),
                errorHandler = ErrorHandler.ErrorNotification(R.string.failed_to_load_timezones)
            )
        }
    }

    private fun onFetchDatePlannerState() {
        safeLaunch {
            val params = Unit
            call(
                fetchDatePlannerState(params),
                errorHandler = ErrorHandler.Ignore,
            )
        }
    }

    private fun onSubscribeSnackNotifications(
        presenter: PribedorSnackPresenter,
        scope: CoroutineScope,
    ) {
        // Runs in the scope the caller supplies, not the default one, so the snack collection
        // lasts as long as that scope does.
        safeLaunch(scope) {
            val params = Unit
            subscribeSnackNotifications(params)
                .catch { }
                .collect { notification -> presentSnackNotification(presenter, notification) }
        }
    }

    // Holds the use cases the view model depends on and the private helpers that
    // launch background work such as registering jobs, syncing device events,
    // fetching toggles, initialising analytics, updating alert entries and
    // refetching events.
    private fun onRegisterJobs() {
        // safeIOLaunch runs the three registrations one after another; each failure is ignored, so
        // a failed first registration does not stop the other two.
        safeIOLaunch {
            call(registerCalendarUriChangeJob(Unit), errorHandler = ErrorHandler.Ignore)
            call(registerPeriodicCalendarChangeJob(Unit), errorHandler = ErrorHandler.Ignore)
            call(registerPeriodicReplaceLocalNotificationsJob(Unit), errorHandler = ErrorHandler.Ignore)
        }
    }

    private fun onSyncDeviceEvents(fullResync: Boolean) {
        safeIOLaunch {
            // The call is made directly rather than through call, so none of the ErrorHandler
            // options apply here. onReloadAllData passes false.
            calendarSyncScheduler.scheduleCalendarSync(fullResync)
        }
    }

    private fun fetchToggles() {
        safeIOLaunch {
            // The completion block is empty, so the toggles fetched here are not stored in this
            // view model's state.
            call(fetchFeatureToggles(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onInitAnalytics() {
        safeLaunch {
            call(initAnalytics(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onFetchUpdateEntries() {
        safeLaunch {
            // Fetches the alert entries for the FetchUpdateEntries event; the event name and the
            // use case name differ.
            call(fetchAlertEntries(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onRefetchEvents() {
        safeLaunch {
            call(refetchEvents(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onRefetchTodos() {
        safeLaunch {
            // Sent separately from the initial load, since onReloadAllData sends FetchTodos with
            // explicit date ranges instead.
            call(refetchTodos(Unit), ErrorHandler.Ignore) {}
        }
    }

    private fun onReloadAllData() {
        safeLaunch {
            // Set before any event is dispatched, so a Firebase emission arriving during the
            // reload sees triggeredInitialLoad as true and skips the !triggeredInitialLoad case in
            // onSubscribeInitialFirebaseUserLoad.
            setState(BaseViewState.Data(dataStateOr(MainNavGraphViewState()).copy(triggeredInitialLoad = true)))

            // Events are dispatched in the order written, but each handler launches its own work,
            // so this order decides only when each load is started.
            onTriggerEvent(MainNavGraphEvent.SaveUserTimezone)
            onTriggerEvent(MainNavGraphEvent.LoadCustomColors)

            // Fetches today first as a narrow range (from and to are both today), then a wide
            // window. For example, from the middle of a month the second range runs from 12 months
            // earlier to 24 months later, which covers 36 months. Each fetch also triggers a
            // widget refresh when it completes.
            onTriggerEvent(MainNavGraphEvent.FetchCalendarEvents(LocalDate.now(), LocalDate.now()))
            onTriggerEvent(
                MainNavGraphEvent.FetchCalendarEvents(
                    LocalDate.now().minusMonths(12),
                    LocalDate.now().plusMonths(24)
                )
            )
            onTriggerEvent(MainNavGraphEvent.SaveDevice)
            onTriggerEvent(MainNavGraphEvent.TryProcessInviteLink)
            onTriggerEvent(MainNavGraphEvent.TryProcessAddWishlistLink)
            onTriggerEvent(MainNavGraphEvent.FetchFilters)
            onTriggerEvent(MainNavGraphEvent.FetchDatePlannerState)
            onTriggerEvent(MainNavGraphEvent.FetchTodos(LocalDate.now(), LocalDate.now()))
            onTriggerEvent(
                MainNavGraphEvent.FetchTodos(
                    LocalDate.now().minusMonths(1),
                    LocalDate.now().plusMonths(1)
                )
            )

            onTriggerEvent(MainNavGraphEvent.FetchTodoLists)
            onTriggerEvent(MainNavGraphEvent.FetchItems)
            onTriggerEvent(MainNavGraphEvent.FetchItemCategories)
            onTriggerEvent(MainNavGraphEvent.FetchUpdateEntries)
            // The subscription and polling events start long-lived collectors and a loop, so each
            // call to onReloadAllData adds new ones alongside any already running.
            onTriggerEvent(MainNavGraphEvent.SubscribeUserChanges)
            onTriggerEvent(MainNavGraphEvent.SubscribeNotificationCountChanges)
            onTriggerEvent(MainNavGraphEvent.PollStateChanges)
            onTriggerEvent(MainNavGraphEvent.SubscribeStateChanges)

            onTriggerEvent(MainNavGraphEvent.FetchHomeSections)
            onTriggerEvent(MainNavGraphEvent.RegisterJobs)
            onTriggerEvent(MainNavGraphEvent.SyncDeviceEvents(false))
            onTriggerEvent(MainNavGraphEvent.LoadTimezoneLocationData)
            onTriggerEvent(MainNavGraphEvent.FetchCategories)
            onTriggerEvent(MainNavGraphEvent.FetchSubscriptionProducts)
            onTriggerEvent(MainNavGraphEvent.FetchCouple)
            onTriggerEvent(MainNavGraphEvent.FetchKeyDates)

            // Called directly because onTriggerEvent has no wishlist fetch events.
            onFetchWishlists()
            onFetchWishlistItems()

        }
    }

    private fun onSaveUserTimezone() {
        safeLaunch {
            // TimeZone.getDefault().id is the device's zone ID in region form, such as
            // "Europe/Paris". On success the returned user replaces user in state; failures are
            // ignored.
            call(updateUserTimezone(UpdateUserTimezone.Params(TimeZone.getDefault().id)), ErrorHandler.Ignore) { user ->
                setState(BaseViewState.Data(dataStateOr(MainNavGraphViewState()).copy(user = user)))
            }
        }
    }

    private fun onSubscribeInitialFirebaseUserLoad(onHasUser: () -> Unit, coroutineScope: CoroutineScope) {
        safeLaunch(coroutineScope) {
            // The completion block runs for each Firebase state delivered. firebaseState may be
            // null, and the safe-call check treats null as not signed in.
            call(subscribeFirebaseUserChanges(Unit)) { firebaseState ->
                val state = dataStateOr(MainNavGraphViewState())
                // Proceeds only when auth has initialized and there is either a valid access token
                // or a Firebase user, so a token alone is enough.
                if (firebaseState?.authInitialized == true
                    && (firebaseState.hasValidAccessToken || firebaseState.firebaseUser != null)
                ) {
                    // Fetch the user when none is loaded yet, the signed-in account changed, or the initial load hasn't run
                    if (state.user == null || (firebaseState.firebaseUser != null && firebaseState.firebaseUser.uid != state.user.externalId) || !state.triggeredInitialLoad) {
                        onTriggerEvent(MainNavGraphEvent.FetchUser(onHasUser))
                    }
                }
            }
        }
    }

    private fun onStoreDeepLink(intent: Intent?) {
        safeLaunch {
            // result is a Boolean from the use case; only true leads to trying both link handlers.
            // Errors are ignored, so a failure to store a link goes unreported.
            call(storeDeepLink.invoke(StoreDeepLink.Params(intent)), ErrorHandler.Ignore) { result ->
                if (result) {
                    onTriggerEvent(MainNavGraphEvent.TryProcessInviteLink)
                    onTriggerEvent(MainNavGraphEvent.TryProcessAddWishlistLink)
                }
            }
        }
    }

    private fun onProcessInviteLink() {
        safeLaunch {
            // The invite handler runs for every stored link. Whether the link is an invite is
            // decided by the use case, not here.
            call(processInviteLink.invoke(Unit), ErrorHandler.Ignore)
        }
    }

    private fun onTryProcessAddWishlistLink() {
        safeLaunch {
            val ds = dataStateOr(MainNavGraphViewState())
            // Returning without a user leaves the stored link in place, so it can be handled by a
            // later TryProcessAddWishlistLink, for example one sent from onReloadAllData once the
            // user has loaded.
            if (ds.user == null) {
                return@safeLaunch
            }
            var lastDeepLink: String? = null
            // lastDeepLink is set only if call runs the block before returning; if it does not,
            // the variable stays null and the next line ends the method.
            call(getLastDeepLink.invoke(Unit), ErrorHandler.Ignore) { link ->
                lastDeepLink = link
            }
            // Uri.parse does not validate its input, so a malformed link usually gets this far and
            // then fails the path check below.
            val uri = lastDeepLink?.let { Uri.parse(it) } ?: return@safeLaunch
            val path = uri.path ?: return@safeLaunch
            // Both the "/open" prefixed and the plain form of the link are accepted
            val normalizedPath = path.trimEnd('/')
            if (normalizedPath != "/open/add_wishlist" && normalizedPath != "/add_wishlist") {
                return@safeLaunch
            }
            // A wishlistId that is not a valid UUID becomes null instead of throwing, so a bad
            // parameter is handled in the same way as a missing one.
            val wishlistId = uri.getQueryParameter("wishlistId")?.let {
                runCatching { UUID.fromString(it) }.getOrNull()
            }
            val shareToken = uri.getQueryParameter("shareToken")
            // A link with the right path but unusable parameters is cleared, so it is not retried
            // on every reload.
            if (wishlistId == null || shareToken.isNullOrBlank()) {
                onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
                return@safeLaunch
            }
            // On success, refetches wishlists and their items and stores the new wishlist's id as
            // pending navigation for the UI.
            call(addSharedWishlist.invoke(AddSharedWishlist.Params(wishlistId, shareToken)), ErrorHandler.Ignore) { wishlist ->
                onFetchWishlists()
                onFetchWishlistItems()
                val dataState = dataStateOr(MainNavGraphViewState())
                setState(BaseViewState.Data(dataState.copy(pendingWishlistNavigationId = wishlist.wishlistId)))
            }
            // Runs after the add attempt whether it succeeded or failed, so a link that reached
            // this point is not processed twice.
            onTriggerEvent(MainNavGraphEvent.ClearStoredDeepLink)
        }
    }

    private fun onSubscribeStateChanges() {
        safeLaunch {
            // The empty catch ends the stream quietly on error, and nothing here restarts it.
            subscribeStateChanges.invoke(Unit)
                .catch {
                    // Errors of the state change stream are ignored
                }
                .debounce(1_000).collectLatest {
                    onFetchWishlists()
                    onFetchWishlistItems()
                }
        }
    }

    private fun onSubscribeNotificationCountChanges() {
        safeLaunch {
            // Counts are debounced by one second, so only the last value of a quick series reaches
            // updateNotificationCount.
            subscribeNotificationCountChanges(Unit)
                .debounce(timeoutMillis = 1000)
                .collectLatest { updateNotificationCount(it) }
        }
    }

    private fun onSaveDevice() {
        safeLaunch {
            // Params is given null. No errorHandler is passed, so call's default error handling
            // applies.
            call(updateDevice(UpdateDevice.Params(null)))
        }
    }

    // Every 10 seconds: refresh state changes for a signed-in user, then check the network.
    private fun onPollStateChanges() {
        safeLaunch {
            // The loop checks isActive, so it stops when the launching scope is cancelled.
            while (isActive) {
                // firstOrNull takes one current value per pass, and catch turns an error into no
                // value, so that pass skips the state-change fetch.
                getFirebaseUser(Unit)
                    .catch { }
                    .firstOrNull()
                    ?.let { firebaseUser ->
                        if (firebaseUser.hasValidAccessToken || firebaseUser.firebaseUser != null) {
                            // The state-change fetch uses the same signed-in test as the initial
                            // user load, a valid token or a Firebase user. Its errors are
                            // swallowed by the empty catch.
                            fetchStateChanges(Unit)
                                .catch { }
                                .collect()
                        }
                    }
                // This collect has no catch, so an error here is left to safeLaunch and leaves the
                // loop.
                checkNetworkAvailability(Unit).collect()
                // The ten-second wait starts after both fetches finish, so one pass takes ten
                // seconds plus the time those fetches take.
                delay(10000)
            }
        }
    }

    private fun onFetchUser(onHasUser: () -> Unit) {
        safeLaunch {
            call(
                fetchUser(Unit),
                ErrorHandler.ErrorNotification(R.string.failed_to_load_user),
            ) { _ -> onHasUser() }
        }
    }

    private fun onFetchFilters() {
        safeLaunch {
            call(
                fetchAllFilters(Unit),
                ErrorHandler.Ignore,
            )
        }
    }

        private fun onSubscribeToUserChanges() {
            safeLaunch {
                // User changes are debounced by one second, and collectLatest cancels an
                // unfinished handleUserChange when a newer value arrives.
                subscribeUserChanges(Unit)
                    .debounce(1000)
                    .collectLatest { handleUserChange(it) }
            }
        }

        private fun onFetchEvents(
            from: LocalDate,
            to: LocalDate,
        ) {
            safeLaunch {
                call(fetchEvents(
                    FetchEvents.Params(from, to, false),
                ),
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_events,
                        ),
                    completionHandler = {
                        // refresh the widgets with the fetched events
                        onTriggerEvent(MainNavGraphEvent.RefreshWidgetData)
                    },
                )
            }
        }

        private fun onFetchTodos(
            from: LocalDate,
            to: LocalDate,
        ) {
            safeLaunch {
                call(fetchTodos(
                    FetchTodos.Params(from, to),
                ),
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_todos,
                        ),
                )
            }
        }

        private fun onFetchTodoLists() {
            safeLaunch {
                // Shopping items and their categories are loaded by sibling handlers below, each
                // with its own failure message.
                call(fetchTodoLists(Unit),
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_todo_lists,
                        ),
                )
            }
        }

        private fun onFetchItems() {
            safeLaunch {
                call(fetchItems(Unit),
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_items,
                        ),
                )
            }
        }

        private fun onFetchWishlists() {
            safeLaunch {
                // Wishlist and wishlist item failures are ignored, since these run in the
                // background after reloads, state changes and wishlist adds.
                call(fetchWishlists(
                    Unit,
                ),
                    errorHandler = ErrorHandler.Ignore,
                )
            }
        }
    

    private fun onFetchWishlistItems() = safeLaunch {
        call(fetchWishlistItems(Unit), ErrorHandler.Ignore)
    }

    private fun onFetchItemCategories() = safeLaunch {
        call(fetchItemCategories(Unit),
            errorHandler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_item_categories,
            ),
        )
    }

    // Resets the view state to a fresh default state.
    private fun onClearError() = safeLaunch {
        // A default MainNavGraphViewState also drops user, triggeredInitialLoad,
        // isNetworkAvailable and pendingWishlistNavigationId, not only an error.
        setState(BaseViewState.Data(MainNavGraphViewState()))
    }

    private fun onSetMainActivity(mainActivity: Activity) = safeLaunch {
        // The activity is passed to the use case each time this event arrives, and no errorHandler
        // is given, so call's default applies.
        call(setActivity(SetActivity.Params(mainActivity)))
    }

    private fun onFetchHomeSections() = safeLaunch {
        // Failures show failed_to_fetch_home, which is reported to the user like the other core
        // loads.
        call(fetchHomeSections(Unit),
            errorHandler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_home,
            ),
        )
    }

    // The completion block is empty, so a successful fetch leaves this view model's state
    // unchanged.
    private fun onFetchCategories() = safeLaunch {
        call(fetchCategories(Unit),
            errorHandler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_categories,
            ),
            completionHandler = { },
        )
    }

    private fun onFetchSubscriptionProducts() = safeLaunch {
        // Failures show failed_to_fetch_subscription_products. The empty completion block leaves
        // the view model's state unchanged on success.
        call(fetchSubscriptionProducts(Unit),
            errorHandler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_subscription_products,
            ),
            completionHandler = { },
        )
    }
}
