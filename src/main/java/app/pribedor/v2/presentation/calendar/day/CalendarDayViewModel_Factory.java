package app.pribedor.v2.presentation.calendar.day;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.calevent.FetchEvents;
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents;
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarDay;
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation;
import app.pribedor.v2.domain.usecase.todos.FetchTodos;
import app.pribedor.v2.domain.usecase.todos.RefetchTodos;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CalendarDayViewModel_Factory implements Factory<CalendarDayViewModel> {
  /**
   * This is the first of the ten constructor providers, which run through
   * subscribeCustomColorChangesProvider. Their declaration order matches the parameter order of
   * newInstance.
   */
  private final Provider<SubscribeCalendarDay> subscribeCalendarDayProvider;

  private final Provider<RefetchEvents> refetchEventsProvider;

  private final Provider<FetchEvents> fetchEventsProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchTodos> fetchTodosProvider;

  private final Provider<RefetchTodos> refetchTodosProvider;

  private final Provider<GetTimezoneLocation> getTimezoneLocationProvider;

  private final Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  /**
   * The last three providers are not constructor inputs; they are used only for member injection
   * after construction.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private; callers go through create, which passes all thirteen providers in this same order.
   * Each Provider has a distinct type argument, so swapping two of them fails to compile rather
   * than miswiring.
   */
  private CalendarDayViewModel_Factory(
      Provider<SubscribeCalendarDay> subscribeCalendarDayProvider,
      Provider<RefetchEvents> refetchEventsProvider, Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchTodos> fetchTodosProvider, Provider<RefetchTodos> refetchTodosProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeCalendarDayProvider = subscribeCalendarDayProvider;
    this.refetchEventsProvider = refetchEventsProvider;
    this.fetchEventsProvider = fetchEventsProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchTodosProvider = fetchTodosProvider;
    this.refetchTodosProvider = refetchTodosProvider;
    this.getTimezoneLocationProvider = getTimezoneLocationProvider;
    this.getUnreadMessageCountStateProvider = getUnreadMessageCountStateProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Calls get on all thirteen providers exactly once per call. If one throws, no view model is
   * returned, and the providers queried before it have already run.
   */
  @Override
  public CalendarDayViewModel get() {
    // Java evaluates arguments left to right, so the ten providers are queried from
    // subscribeCalendarDayProvider to subscribeCustomColorChangesProvider before the constructor
    // runs.
    CalendarDayViewModel instance = newInstance(subscribeCalendarDayProvider.get(), refetchEventsProvider.get(), fetchEventsProvider.get(), subscribeUserChangesProvider.get(), fetchTodosProvider.get(), refetchTodosProvider.get(), getTimezoneLocationProvider.get(), getUnreadMessageCountStateProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    // These three values are fetched only after the view model exists, in the order queue, clear,
    // track.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Stores the providers without querying any of them, so no use case is obtained until get is
   * called.
   */
  public static CalendarDayViewModel_Factory create(
      Provider<SubscribeCalendarDay> subscribeCalendarDayProvider,
      Provider<RefetchEvents> refetchEventsProvider, Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchTodos> fetchTodosProvider, Provider<RefetchTodos> refetchTodosProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // Forwards all thirteen providers unchanged and in the same order.
    return new CalendarDayViewModel_Factory(subscribeCalendarDayProvider, refetchEventsProvider, fetchEventsProvider, subscribeUserChangesProvider, fetchTodosProvider, refetchTodosProvider, getTimezoneLocationProvider, getUnreadMessageCountStateProvider, subscribeNetworkAvailabilityChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds a view model from values already obtained, without member injection. Because
   * MvvmViewModel_MembersInjector is not called, a direct caller gets none of the snack or
   * tracking members set.
   */
  public static CalendarDayViewModel newInstance(SubscribeCalendarDay subscribeCalendarDay,
      RefetchEvents refetchEvents, FetchEvents fetchEvents,
      SubscribeUserChanges subscribeUserChanges, FetchTodos fetchTodos, RefetchTodos refetchTodos,
      GetTimezoneLocation getTimezoneLocation,
      GetUnreadMessageCountState getUnreadMessageCountState,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new CalendarDayViewModel(subscribeCalendarDay, refetchEvents, fetchEvents, subscribeUserChanges, fetchTodos, refetchTodos, getTimezoneLocation, getUnreadMessageCountState, subscribeNetworkAvailabilityChanges, subscribeCustomColorChanges);
  }
}
