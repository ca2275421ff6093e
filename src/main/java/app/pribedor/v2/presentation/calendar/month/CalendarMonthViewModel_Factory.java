/*
 * Builds CalendarMonthViewModel instances for Dagger by keeping one Provider per dependency and
 * resolving them only when asked. create() wraps the eleven providers in a factory. Each get()
 * resolves the eight constructor dependencies and hands them to newInstance(). It then passes the
 * remaining three (snack queueing, snack clearing and event tracking) to
 * MvvmViewModel_MembersInjector. Construction always happens before those three injection calls,
 * so the view model's constructor cannot rely on anything they supply.
 */
package app.pribedor.v2.presentation.calendar.month;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.calevent.FetchEvents;
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents;
import app.pribedor.v2.domain.usecase.calevent.SubscribeCalendarMonths;
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Apart from its final provider references the factory holds no state, so one factory can serve
 * any number of get() calls and never keeps a view model itself.
 */
public final class CalendarMonthViewModel_Factory implements Factory<CalendarMonthViewModel> {
  private final Provider<SubscribeCalendarMonths> subscribeCalendarMonthWeeksProvider;

  private final Provider<RefetchEvents> refetchEventsProvider;

  private final Provider<FetchEvents> fetchEventsProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<GetTimezoneLocation> getTimezoneLocationProvider;

  private final Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  /**
   * The three providers from here down are never passed to the constructor; get() uses them only
   * after construction, through MvvmViewModel_MembersInjector.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so instances come only from create(); every parameter type differs, so a misordered
   * argument fails to compile instead of wiring the wrong use case.
   */
  private CalendarMonthViewModel_Factory(
      Provider<SubscribeCalendarMonths> subscribeCalendarMonthWeeksProvider,
      Provider<RefetchEvents> refetchEventsProvider, Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeCalendarMonthWeeksProvider = subscribeCalendarMonthWeeksProvider;
    this.refetchEventsProvider = refetchEventsProvider;
    this.fetchEventsProvider = fetchEventsProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.getTimezoneLocationProvider = getTimezoneLocationProvider;
    this.getUnreadMessageCountStateProvider = getUnreadMessageCountStateProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call asks every one of the eleven providers for a value exactly once and returns a new
   * view model; whether the use cases are shared between view models depends on how those
   * providers are bound.
   */
  @Override
  public CalendarMonthViewModel get() {
    // Argument order must match the CalendarMonthViewModel constructor: the fourth value is the
    // network-availability subscription and the eighth is the custom-color subscription.
    CalendarMonthViewModel instance = newInstance(subscribeCalendarMonthWeeksProvider.get(), refetchEventsProvider.get(), fetchEventsProvider.get(), subscribeNetworkAvailabilityChangesProvider.get(), subscribeUserChangesProvider.get(), getTimezoneLocationProvider.get(), getUnreadMessageCountStateProvider.get(), subscribeCustomColorChangesProvider.get());
    // Member injection runs only after newInstance returns, in queue, clear, track order; if a
    // provider throws here, the half-injected instance is never returned to the caller.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Only stores the providers and resolves none of them, so wiring the factory does not touch any
   * use case.
   */
  public static CalendarMonthViewModel_Factory create(
      Provider<SubscribeCalendarMonths> subscribeCalendarMonthWeeksProvider,
      Provider<RefetchEvents> refetchEventsProvider, Provider<FetchEvents> fetchEventsProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CalendarMonthViewModel_Factory(subscribeCalendarMonthWeeksProvider, refetchEventsProvider, fetchEventsProvider, subscribeNetworkAvailabilityChangesProvider, subscribeUserChangesProvider, getTimezoneLocationProvider, getUnreadMessageCountStateProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor with already-resolved use cases and injects no members, so a caller
   * using it directly must supply the snack and tracking members separately.
   */
  public static CalendarMonthViewModel newInstance(
      SubscribeCalendarMonths subscribeCalendarMonthWeeks, RefetchEvents refetchEvents,
      FetchEvents fetchEvents,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges,
      SubscribeUserChanges subscribeUserChanges, GetTimezoneLocation getTimezoneLocation,
      GetUnreadMessageCountState getUnreadMessageCountState,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new CalendarMonthViewModel(subscribeCalendarMonthWeeks, refetchEvents, fetchEvents, subscribeNetworkAvailabilityChanges, subscribeUserChanges, getTimezoneLocation, getUnreadMessageCountState, subscribeCustomColorChanges);
  }
}
