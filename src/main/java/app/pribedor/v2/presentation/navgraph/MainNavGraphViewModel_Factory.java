/*
 * Builds MainNavGraphViewModel objects for Dagger by combining constructor injection with member
 * injection. A factory is made through create with fifty-two providers, which the private
 * constructor stores in final fields without resolving any of them. Each call to get asks every
 * provider for its value. It passes the first forty-nine values to newInstance, which calls the
 * view model's constructor, and hands the last three to MvvmViewModel_MembersInjector to set
 * members on the new object. The order is fixed: construction first, member injection second, so
 * this factory has not yet set the three injected members while the view model's constructor runs.
 */
package app.pribedor.v2.presentation.navgraph;

import app.pribedor.v2.domain.usecase.activity.SetActivity;
import app.pribedor.v2.domain.usecase.analytics.InitAnalytics;
import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.CheckNetworkAvailability;
import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink;
import app.pribedor.v2.domain.usecase.app.EvictCachedImage;
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser;
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink;
import app.pribedor.v2.domain.usecase.app.RegisterNetworkCallback;
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob;
import app.pribedor.v2.domain.usecase.app.StoreDeepLink;
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler;
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob;
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob;
import app.pribedor.v2.domain.usecase.calevent.FetchEvents;
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates;
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents;
import app.pribedor.v2.domain.usecase.category.FetchCategories;
import app.pribedor.v2.domain.usecase.couple.FetchCouple;
import app.pribedor.v2.domain.usecase.customcolors.LoadCustomColors;
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState;
import app.pribedor.v2.domain.usecase.device.UpdateDevice;
import app.pribedor.v2.domain.usecase.feature.FetchFeatureToggles;
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters;
import app.pribedor.v2.domain.usecase.home.FetchHomeSections;
import app.pribedor.v2.domain.usecase.invite.ProcessInviteLink;
import app.pribedor.v2.domain.usecase.notification.SubscribeNotificationCountChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.snack.SubscribeSnackNotifications;
import app.pribedor.v2.domain.usecase.statechange.FetchStateChanges;
import app.pribedor.v2.domain.usecase.statechange.SubscribeStateChanges;
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts;
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData;
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories;
import app.pribedor.v2.domain.usecase.todos.FetchItems;
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists;
import app.pribedor.v2.domain.usecase.todos.FetchTodos;
import app.pribedor.v2.domain.usecase.todos.RefetchTodos;
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.UpdateUserTimezone;
import app.pribedor.v2.domain.usecase.widget.RefreshDayWidgetData;
import app.pribedor.v2.domain.usecase.widget.RefreshGroceriesWidgetData;
import app.pribedor.v2.domain.usecase.widget.RefreshScheduleWidgetData;
import app.pribedor.v2.domain.usecase.widget.RefreshTodoListWidgetData;
import app.pribedor.v2.domain.usecase.wishlist.AddSharedWishlist;
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlistItems;
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so that each get call yields a fully wired view model. The fields
 * split into forty-nine constructor dependencies and three member dependencies, and the member
 * dependencies are the last three fields.
 */
public final class MainNavGraphViewModel_Factory implements Factory<MainNavGraphViewModel> {
  /**
   * The factory holds providers rather than values, so every dependency is resolved inside get,
   * not when the factory is built. Every field is final and assigned once in the constructor. This
   * provider supplies the first constructor argument and is the first one asked on every get call,
   * because Java evaluates arguments left to right.
   */
  private final Provider<FetchEvents> fetchEventsProvider;

  /**
   * This field and the following six, up to subscribeStateChangesProvider, supply constructor
   * positions two to eight, in the order they are declared here.
   */
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchAllFilters> fetchAllFiltersProvider;

  private final Provider<FetchUser> fetchUserProvider;

  private final Provider<FetchStateChanges> fetchStateChangesProvider;

  private final Provider<UpdateDevice> updateDeviceProvider;

  private final Provider<SubscribeNotificationCountChanges> subscribeNotificationCountChangesProvider;

  private final Provider<SubscribeStateChanges> subscribeStateChangesProvider;

  /**
   * With the next two fields, this supplies constructor positions nine to eleven, in the order
   * store, get-last, clear. The order used in newInstance must match the view model's constructor.
   */
  private final Provider<StoreDeepLink> storeDeepLinkProvider;

  private final Provider<GetLastDeepLink> getLastDeepLinkProvider;

  private final Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider;

  private final Provider<ProcessInviteLink> processInviteLinkProvider;

  private final Provider<AddSharedWishlist> addSharedWishlistProvider;

  /**
   * With getFirebaseUserProvider, this supplies constructor positions fourteen and fifteen. The
   * next two fields fill positions sixteen and seventeen.
   */
  private final Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider;

  private final Provider<GetFirebaseUser> getFirebaseUserProvider;

  private final Provider<FetchAlertEntries> fetchAlertEntriesProvider;

  private final Provider<UpdateUserTimezone> updateUserTimezoneProvider;

  /**
   * This field and the next three, up to fetchTodosProvider, supply positions eighteen to
   * twenty-one and are asked in that order on each get.
   */
  private final Provider<FetchTodoLists> fetchTodoListsProvider;

  private final Provider<FetchItems> fetchItemsProvider;

  private final Provider<FetchItemCategories> fetchItemCategoriesProvider;

  private final Provider<FetchTodos> fetchTodosProvider;

  /**
   * Fills position twenty-two. It is a separate provider from fetchEventsProvider at position one,
   * and each of the two is asked exactly once per get.
   */
  private final Provider<RefetchEvents> refetchEventsProvider;

  /**
   * This field and the next two, up to fetchHomeSectionsProvider, fill positions twenty-three to
   * twenty-five. The four fields after them fill positions twenty-six to twenty-nine.
   */
  private final Provider<InitAnalytics> initAnalyticsProvider;

  private final Provider<FetchFeatureToggles> fetchFeatureTogglesProvider;

  private final Provider<FetchHomeSections> fetchHomeSectionsProvider;

  private final Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider;

  private final Provider<RegisterCalendarUriChangeJob> registerCalendarUriChangeJobProvider;

  private final Provider<RegisterPeriodicCalendarChangeJob> registerPeriodicCalendarChangeJobProvider;

  private final Provider<RegisterPeriodicReplaceLocalNotificationsJob> registerPeriodicReplaceLocalNotificationsJobProvider;

  /**
   * Fills position thirty. The snack-subscription provider after it fills thirty-one, and it is
   * the only snack-related provider passed to the constructor rather than member-injected.
   */
  private final Provider<RefetchTodos> refetchTodosProvider;

  private final Provider<SubscribeSnackNotifications> subscribeSnackNotificationsProvider;

  /**
   * This field and the next four, up to setActivityProvider, fill positions thirty-two to
   * thirty-six. evictCachedImageProvider follows at thirty-seven.
   */
  private final Provider<FetchDatePlannerState> fetchDatePlannerStateProvider;

  private final Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider;

  private final Provider<FetchCategories> fetchCategoriesProvider;

  private final Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider;

  private final Provider<SetActivity> setActivityProvider;

  private final Provider<EvictCachedImage> evictCachedImageProvider;

  /**
   * With the next two fields, this fills positions thirty-eight to forty. The three fields after
   * them fill forty-one to forty-three.
   */
  private final Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<RegisterNetworkCallback> registerNetworkCallbackProvider;

  private final Provider<LoadCustomColors> loadCustomColorsProvider;

  private final Provider<FetchCouple> fetchCoupleProvider;

  private final Provider<FetchKeyDates> fetchKeyDatesProvider;

  private final Provider<RefreshScheduleWidgetData> refreshScheduleWidgetDataProvider;

  private final Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider;

  private final Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider;

  private final Provider<RefreshDayWidgetData> refreshDayWidgetDataProvider;

  /**
   * With fetchWishlistItemsProvider, this fills positions forty-eight and forty-nine, which are
   * the last constructor arguments. No field after these is passed to the constructor.
   */
  private final Provider<FetchWishlists> fetchWishlistsProvider;

  private final Provider<FetchWishlistItems> fetchWishlistItemsProvider;

  /**
   * This is the first of three providers not used for construction. get sets its value on the
   * already built instance through MvvmViewModel_MembersInjector.injectQueueSnackNotification,
   * after newInstance has returned.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  /**
   * This is the last provider, asked after clearSnackNotificationsProvider on each get. Its value
   * is the last of the fifty-two dependencies supplied.
   */
  private final Provider<TrackEvent> trackEventProvider;

  /**
   * The constructor is private, so only create can build a factory. It takes the providers in
   * field order and stores each one as given, with no null check. A null provider is therefore
   * only noticed when get calls it, which throws a NullPointerException at that point rather than
   * when the factory is created.
   */
  private MainNavGraphViewModel_Factory(Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchAllFilters> fetchAllFiltersProvider, Provider<FetchUser> fetchUserProvider,
      Provider<FetchStateChanges> fetchStateChangesProvider,
      Provider<UpdateDevice> updateDeviceProvider,
      Provider<SubscribeNotificationCountChanges> subscribeNotificationCountChangesProvider,
      Provider<SubscribeStateChanges> subscribeStateChangesProvider,
      Provider<StoreDeepLink> storeDeepLinkProvider,
      Provider<GetLastDeepLink> getLastDeepLinkProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<ProcessInviteLink> processInviteLinkProvider,
      Provider<AddSharedWishlist> addSharedWishlistProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider,
      Provider<GetFirebaseUser> getFirebaseUserProvider,
      Provider<FetchAlertEntries> fetchAlertEntriesProvider,
      Provider<UpdateUserTimezone> updateUserTimezoneProvider,
      Provider<FetchTodoLists> fetchTodoListsProvider, Provider<FetchItems> fetchItemsProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchTodos> fetchTodosProvider, Provider<RefetchEvents> refetchEventsProvider,
      Provider<InitAnalytics> initAnalyticsProvider,
      Provider<FetchFeatureToggles> fetchFeatureTogglesProvider,
      Provider<FetchHomeSections> fetchHomeSectionsProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<RegisterCalendarUriChangeJob> registerCalendarUriChangeJobProvider,
      Provider<RegisterPeriodicCalendarChangeJob> registerPeriodicCalendarChangeJobProvider,
      Provider<RegisterPeriodicReplaceLocalNotificationsJob> registerPeriodicReplaceLocalNotificationsJobProvider,
      Provider<RefetchTodos> refetchTodosProvider,
      Provider<SubscribeSnackNotifications> subscribeSnackNotificationsProvider,
      Provider<FetchDatePlannerState> fetchDatePlannerStateProvider,
      Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider,
      Provider<FetchCategories> fetchCategoriesProvider,
      Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider,
      Provider<SetActivity> setActivityProvider,
      Provider<EvictCachedImage> evictCachedImageProvider,
      Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<RegisterNetworkCallback> registerNetworkCallbackProvider,
      Provider<LoadCustomColors> loadCustomColorsProvider, Provider<FetchCouple> fetchCoupleProvider,
      Provider<FetchKeyDates> fetchKeyDatesProvider,
      Provider<RefreshScheduleWidgetData> refreshScheduleWidgetDataProvider,
      Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider,
      Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider,
      Provider<RefreshDayWidgetData> refreshDayWidgetDataProvider,
      Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<FetchWishlistItems> fetchWishlistItemsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // Each parameter shadows the field with the same name, so the this qualifier is what makes
    // these assignments reach the fields. Without it, the parameter would be assigned to itself
    // and the final field would stay unassigned, which Java rejects at compile time.
    this.fetchEventsProvider = fetchEventsProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchAllFiltersProvider = fetchAllFiltersProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.fetchStateChangesProvider = fetchStateChangesProvider;
    this.updateDeviceProvider = updateDeviceProvider;
    this.subscribeNotificationCountChangesProvider = subscribeNotificationCountChangesProvider;
    this.subscribeStateChangesProvider = subscribeStateChangesProvider;
    this.storeDeepLinkProvider = storeDeepLinkProvider;
    this.getLastDeepLinkProvider = getLastDeepLinkProvider;
    this.clearStoredDeepLinkProvider = clearStoredDeepLinkProvider;
    this.processInviteLinkProvider = processInviteLinkProvider;
    this.addSharedWishlistProvider = addSharedWishlistProvider;
    this.subscribeFirebaseUserChangesProvider = subscribeFirebaseUserChangesProvider;
    this.getFirebaseUserProvider = getFirebaseUserProvider;
    this.fetchAlertEntriesProvider = fetchAlertEntriesProvider;
    this.updateUserTimezoneProvider = updateUserTimezoneProvider;
    this.fetchTodoListsProvider = fetchTodoListsProvider;
    this.fetchItemsProvider = fetchItemsProvider;
    this.fetchItemCategoriesProvider = fetchItemCategoriesProvider;
    this.fetchTodosProvider = fetchTodosProvider;
    this.refetchEventsProvider = refetchEventsProvider;
    this.initAnalyticsProvider = initAnalyticsProvider;
    this.fetchFeatureTogglesProvider = fetchFeatureTogglesProvider;
    this.fetchHomeSectionsProvider = fetchHomeSectionsProvider;
    this.calendarSyncSchedulerProvider = calendarSyncSchedulerProvider;
    this.registerCalendarUriChangeJobProvider = registerCalendarUriChangeJobProvider;
    this.registerPeriodicCalendarChangeJobProvider = registerPeriodicCalendarChangeJobProvider;
    this.registerPeriodicReplaceLocalNotificationsJobProvider = registerPeriodicReplaceLocalNotificationsJobProvider;
    this.refetchTodosProvider = refetchTodosProvider;
    this.subscribeSnackNotificationsProvider = subscribeSnackNotificationsProvider;
    this.fetchDatePlannerStateProvider = fetchDatePlannerStateProvider;
    this.loadTimezoneLocationDataProvider = loadTimezoneLocationDataProvider;
    this.fetchCategoriesProvider = fetchCategoriesProvider;
    this.fetchSubscriptionProductsProvider = fetchSubscriptionProductsProvider;
    this.setActivityProvider = setActivityProvider;
    this.evictCachedImageProvider = evictCachedImageProvider;
    this.checkNetworkAvailabilityProvider = checkNetworkAvailabilityProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.registerNetworkCallbackProvider = registerNetworkCallbackProvider;
    this.loadCustomColorsProvider = loadCustomColorsProvider;
    this.fetchCoupleProvider = fetchCoupleProvider;
    this.fetchKeyDatesProvider = fetchKeyDatesProvider;
    this.refreshScheduleWidgetDataProvider = refreshScheduleWidgetDataProvider;
    this.refreshTodoListWidgetDataProvider = refreshTodoListWidgetDataProvider;
    this.refreshGroceriesWidgetDataProvider = refreshGroceriesWidgetDataProvider;
    this.refreshDayWidgetDataProvider = refreshDayWidgetDataProvider;
    this.fetchWishlistsProvider = fetchWishlistsProvider;
    this.fetchWishlistItemsProvider = fetchWishlistItemsProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    // The order of these assignments has no effect on behavior; only the argument order in get,
    // create and newInstance matters. All fifty-two provider types differ, so swapping two
    // arguments in those calls fails to compile instead of wiring the wrong dependency.
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call builds a new MainNavGraphViewModel. Whether the dependencies inside it are new or
   * shared depends on how each provider is bound, not on this factory. If any provider's get
   * throws, the exception reaches the caller and no instance is returned. If the exception comes
   * during member injection, the already constructed instance is dropped.
   */
  @Override
  public MainNavGraphViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in field order from
    // fetchEventsProvider to fetchWishlistItemsProvider, forty-nine calls in all, before the
    // constructor runs. The three remaining providers have not been asked yet, so a failure in any
    // of these forty-nine leaves them untouched.
    MainNavGraphViewModel instance = newInstance(fetchEventsProvider.get(), subscribeUserChangesProvider.get(), fetchAllFiltersProvider.get(), fetchUserProvider.get(), fetchStateChangesProvider.get(), updateDeviceProvider.get(), subscribeNotificationCountChangesProvider.get(), subscribeStateChangesProvider.get(), storeDeepLinkProvider.get(), getLastDeepLinkProvider.get(), clearStoredDeepLinkProvider.get(), processInviteLinkProvider.get(), addSharedWishlistProvider.get(), subscribeFirebaseUserChangesProvider.get(), getFirebaseUserProvider.get(), fetchAlertEntriesProvider.get(), updateUserTimezoneProvider.get(), fetchTodoListsProvider.get(), fetchItemsProvider.get(), fetchItemCategoriesProvider.get(), fetchTodosProvider.get(), refetchEventsProvider.get(), initAnalyticsProvider.get(), fetchFeatureTogglesProvider.get(), fetchHomeSectionsProvider.get(), calendarSyncSchedulerProvider.get(), registerCalendarUriChangeJobProvider.get(), registerPeriodicCalendarChangeJobProvider.get(), registerPeriodicReplaceLocalNotificationsJobProvider.get(), refetchTodosProvider.get(), subscribeSnackNotificationsProvider.get(), fetchDatePlannerStateProvider.get(), loadTimezoneLocationDataProvider.get(), fetchCategoriesProvider.get(), fetchSubscriptionProductsProvider.get(), setActivityProvider.get(), evictCachedImageProvider.get(), checkNetworkAvailabilityProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), registerNetworkCallbackProvider.get(), loadCustomColorsProvider.get(), fetchCoupleProvider.get(), fetchKeyDatesProvider.get(), refreshScheduleWidgetDataProvider.get(), refreshTodoListWidgetDataProvider.get(), refreshGroceriesWidgetDataProvider.get(), refreshDayWidgetDataProvider.get(), fetchWishlistsProvider.get(), fetchWishlistItemsProvider.get());
    // Member injection follows construction: the view model already exists here, and each injector
    // call sets one member on it. The three calls run in the order queue, clear, track, and each
    // asks its provider once. That brings the total to fifty-two provider calls per get.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // By this point every dependency has been supplied: forty-nine through the constructor and
    // three through member injection.
    return instance;
  }

  /**
   * This static method is the only way to build the factory. It forwards its fifty-two providers
   * to the private constructor in the same order and resolves none of them, so it can be called
   * before any dependency is buildable.
   */
  public static MainNavGraphViewModel_Factory create(Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchAllFilters> fetchAllFiltersProvider, Provider<FetchUser> fetchUserProvider,
      Provider<FetchStateChanges> fetchStateChangesProvider,
      Provider<UpdateDevice> updateDeviceProvider,
      Provider<SubscribeNotificationCountChanges> subscribeNotificationCountChangesProvider,
      Provider<SubscribeStateChanges> subscribeStateChangesProvider,
      Provider<StoreDeepLink> storeDeepLinkProvider,
      Provider<GetLastDeepLink> getLastDeepLinkProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<ProcessInviteLink> processInviteLinkProvider,
      Provider<AddSharedWishlist> addSharedWishlistProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider,
      Provider<GetFirebaseUser> getFirebaseUserProvider,
      Provider<FetchAlertEntries> fetchAlertEntriesProvider,
      Provider<UpdateUserTimezone> updateUserTimezoneProvider,
      Provider<FetchTodoLists> fetchTodoListsProvider, Provider<FetchItems> fetchItemsProvider,
      Provider<FetchItemCategories> fetchItemCategoriesProvider,
      Provider<FetchTodos> fetchTodosProvider, Provider<RefetchEvents> refetchEventsProvider,
      Provider<InitAnalytics> initAnalyticsProvider,
      Provider<FetchFeatureToggles> fetchFeatureTogglesProvider,
      Provider<FetchHomeSections> fetchHomeSectionsProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<RegisterCalendarUriChangeJob> registerCalendarUriChangeJobProvider,
      Provider<RegisterPeriodicCalendarChangeJob> registerPeriodicCalendarChangeJobProvider,
      Provider<RegisterPeriodicReplaceLocalNotificationsJob> registerPeriodicReplaceLocalNotificationsJobProvider,
      Provider<RefetchTodos> refetchTodosProvider,
      Provider<SubscribeSnackNotifications> subscribeSnackNotificationsProvider,
      Provider<FetchDatePlannerState> fetchDatePlannerStateProvider,
      Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider,
      Provider<FetchCategories> fetchCategoriesProvider,
      Provider<FetchSubscriptionProducts> fetchSubscriptionProductsProvider,
      Provider<SetActivity> setActivityProvider,
      Provider<EvictCachedImage> evictCachedImageProvider,
      Provider<CheckNetworkAvailability> checkNetworkAvailabilityProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<RegisterNetworkCallback> registerNetworkCallbackProvider,
      Provider<LoadCustomColors> loadCustomColorsProvider, Provider<FetchCouple> fetchCoupleProvider,
      Provider<FetchKeyDates> fetchKeyDatesProvider,
      Provider<RefreshScheduleWidgetData> refreshScheduleWidgetDataProvider,
      Provider<RefreshTodoListWidgetData> refreshTodoListWidgetDataProvider,
      Provider<RefreshGroceriesWidgetData> refreshGroceriesWidgetDataProvider,
      Provider<RefreshDayWidgetData> refreshDayWidgetDataProvider,
      Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<FetchWishlistItems> fetchWishlistItemsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // This argument list matches the parameter list one to one. Adding a dependency means
    // extending the fields, the constructor, this call and get together. For a constructor
    // dependency, newInstance must be extended as well.
    return new MainNavGraphViewModel_Factory(fetchEventsProvider, subscribeUserChangesProvider, fetchAllFiltersProvider, fetchUserProvider, fetchStateChangesProvider, updateDeviceProvider, subscribeNotificationCountChangesProvider, subscribeStateChangesProvider, storeDeepLinkProvider, getLastDeepLinkProvider, clearStoredDeepLinkProvider, processInviteLinkProvider, addSharedWishlistProvider, subscribeFirebaseUserChangesProvider, getFirebaseUserProvider, fetchAlertEntriesProvider, updateUserTimezoneProvider, fetchTodoListsProvider, fetchItemsProvider, fetchItemCategoriesProvider, fetchTodosProvider, refetchEventsProvider, initAnalyticsProvider, fetchFeatureTogglesProvider, fetchHomeSectionsProvider, calendarSyncSchedulerProvider, registerCalendarUriChangeJobProvider, registerPeriodicCalendarChangeJobProvider, registerPeriodicReplaceLocalNotificationsJobProvider, refetchTodosProvider, subscribeSnackNotificationsProvider, fetchDatePlannerStateProvider, loadTimezoneLocationDataProvider, fetchCategoriesProvider, fetchSubscriptionProductsProvider, setActivityProvider, evictCachedImageProvider, checkNetworkAvailabilityProvider, subscribeNetworkAvailabilityChangesProvider, registerNetworkCallbackProvider, loadCustomColorsProvider, fetchCoupleProvider, fetchKeyDatesProvider, refreshScheduleWidgetDataProvider, refreshTodoListWidgetDataProvider, refreshGroceriesWidgetDataProvider, refreshDayWidgetDataProvider, fetchWishlistsProvider, fetchWishlistItemsProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the view model's constructor directly with values that are already resolved, and does
   * nothing else. It takes only the forty-nine constructor dependencies, so an instance made here
   * without get lacks the three members that get injects afterwards.
   */
  public static MainNavGraphViewModel newInstance(FetchEvents fetchEvents,
      SubscribeUserChanges subscribeUserChanges, FetchAllFilters fetchAllFilters,
      FetchUser fetchUser, FetchStateChanges fetchStateChanges, UpdateDevice updateDevice,
      SubscribeNotificationCountChanges subscribeNotificationCountChanges,
      SubscribeStateChanges subscribeStateChanges, StoreDeepLink storeDeepLink,
      GetLastDeepLink getLastDeepLink, ClearStoredDeepLink clearStoredDeepLink,
      ProcessInviteLink processInviteLink, AddSharedWishlist addSharedWishlist,
      SubscribeFirebaseUserChanges subscribeFirebaseUserChanges, GetFirebaseUser getFirebaseUser,
      FetchAlertEntries fetchAlertEntries, UpdateUserTimezone updateUserTimezone,
      FetchTodoLists fetchTodoLists, FetchItems fetchItems, FetchItemCategories fetchItemCategories,
      FetchTodos fetchTodos, RefetchEvents refetchEvents, InitAnalytics initAnalytics,
      FetchFeatureToggles fetchFeatureToggles, FetchHomeSections fetchHomeSections,
      CalendarSyncScheduler calendarSyncScheduler,
      RegisterCalendarUriChangeJob registerCalendarUriChangeJob,
      RegisterPeriodicCalendarChangeJob registerPeriodicCalendarChangeJob,
      RegisterPeriodicReplaceLocalNotificationsJob registerPeriodicReplaceLocalNotificationsJob,
      RefetchTodos refetchTodos, SubscribeSnackNotifications subscribeSnackNotifications,
      FetchDatePlannerState fetchDatePlannerState,
      LoadTimezoneLocationData loadTimezoneLocationData, FetchCategories fetchCategories,
      FetchSubscriptionProducts fetchSubscriptionProducts, SetActivity setActivity,
      EvictCachedImage evictCachedImage, CheckNetworkAvailability checkNetworkAvailability,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      RegisterNetworkCallback registerNetworkCallback, LoadCustomColors loadCustomColors,
      FetchCouple fetchCouple, FetchKeyDates fetchKeyDates,
      RefreshScheduleWidgetData refreshScheduleWidgetData,
      RefreshTodoListWidgetData refreshTodoListWidgetData,
      RefreshGroceriesWidgetData refreshGroceriesWidgetData,
      RefreshDayWidgetData refreshDayWidgetData, FetchWishlists fetchWishlists,
      FetchWishlistItems fetchWishlistItems) {
    // Parameters are passed in the order they arrive, so position n of newInstance is position n
    // of the view model's constructor. For example, fetchEvents is at position one and
    // fetchWishlistItems at position forty-nine.
    return new MainNavGraphViewModel(fetchEvents, subscribeUserChanges, fetchAllFilters, fetchUser, fetchStateChanges, updateDevice, subscribeNotificationCountChanges, subscribeStateChanges, storeDeepLink, getLastDeepLink, clearStoredDeepLink, processInviteLink, addSharedWishlist, subscribeFirebaseUserChanges, getFirebaseUser, fetchAlertEntries, updateUserTimezone, fetchTodoLists, fetchItems, fetchItemCategories, fetchTodos, refetchEvents, initAnalytics, fetchFeatureToggles, fetchHomeSections, calendarSyncScheduler, registerCalendarUriChangeJob, registerPeriodicCalendarChangeJob, registerPeriodicReplaceLocalNotificationsJob, refetchTodos, subscribeSnackNotifications, fetchDatePlannerState, loadTimezoneLocationData, fetchCategories, fetchSubscriptionProducts, setActivity, evictCachedImage, checkNetworkAvailability, subscribeNetworkAvailabilityChanges, registerNetworkCallback, loadCustomColors, fetchCouple, fetchKeyDates, refreshScheduleWidgetData, refreshTodoListWidgetData, refreshGroceriesWidgetData, refreshDayWidgetData, fetchWishlists, fetchWishlistItems);
  }
}
