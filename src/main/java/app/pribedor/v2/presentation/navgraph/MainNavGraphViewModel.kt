package app.pribedor.v2.presentation.navgraph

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
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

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
    initialState = BaseViewState.Data(
        MainNavGraphViewState(),
    ),
)
