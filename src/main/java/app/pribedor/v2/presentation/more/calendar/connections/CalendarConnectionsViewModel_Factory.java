/*
 * Builds a new CalendarConnectionsViewModel on each get() call from eleven stored providers. The
 * first eight providers are resolved and passed to the view model's constructor through
 * newInstance. The last three (snack queue, snack clearing and event tracking) are resolved
 * afterwards and set on the finished object through MvvmViewModel_MembersInjector. Construction
 * must come first because those setters need an existing instance, so the view model's constructor
 * cannot rely on the three injected members.
 */
package app.pribedor.v2.presentation.more.calendar.connections;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calendar.AddSyncedCalendars;
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler;
import app.pribedor.v2.domain.usecase.calendar.GetDeviceCalendars;
import app.pribedor.v2.domain.usecase.calendar.GetExternalCalendars;
import app.pribedor.v2.domain.usecase.calendar.GetSyncedCalendars;
import app.pribedor.v2.domain.usecase.calendar.RemoveSyncedCalendars;
import app.pribedor.v2.domain.usecase.calendar.SubscribeSyncedCalendarChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.UpdateUserCalendarConfigurationState;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger Factory whose instances come only from create, because the constructor is private.
 */
public final class CalendarConnectionsViewModel_Factory implements Factory<CalendarConnectionsViewModel> {
  /**
   * The first eight provider fields match the eight newInstance parameters in the same order, each
   * feeding exactly one constructor argument.
   */
  private final Provider<GetDeviceCalendars> getDeviceCalendarsProvider;

  private final Provider<GetSyncedCalendars> getSyncedCalendarsProvider;

  private final Provider<GetExternalCalendars> getExternalCalendarsProvider;

  private final Provider<AddSyncedCalendars> addSyncedCalendarsProvider;

  private final Provider<RemoveSyncedCalendars> removeSyncedCalendarsProvider;

  private final Provider<SubscribeSyncedCalendarChanges> subscribeSyncedCalendarChangesProvider;

  private final Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider;

  private final Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider;

  /**
   * This provider and the two after it are not constructor arguments; their values are applied to
   * the instance after construction.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only stores the providers and calls get() on none of them, so no dependency is resolved until
   * this factory's own get() runs.
   */
  private CalendarConnectionsViewModel_Factory(
      Provider<GetDeviceCalendars> getDeviceCalendarsProvider,
      Provider<GetSyncedCalendars> getSyncedCalendarsProvider,
      Provider<GetExternalCalendars> getExternalCalendarsProvider,
      Provider<AddSyncedCalendars> addSyncedCalendarsProvider,
      Provider<RemoveSyncedCalendars> removeSyncedCalendarsProvider,
      Provider<SubscribeSyncedCalendarChanges> subscribeSyncedCalendarChangesProvider,
      Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getDeviceCalendarsProvider = getDeviceCalendarsProvider;
    this.getSyncedCalendarsProvider = getSyncedCalendarsProvider;
    this.getExternalCalendarsProvider = getExternalCalendarsProvider;
    this.addSyncedCalendarsProvider = addSyncedCalendarsProvider;
    this.removeSyncedCalendarsProvider = removeSyncedCalendarsProvider;
    this.subscribeSyncedCalendarChangesProvider = subscribeSyncedCalendarChangesProvider;
    this.updateUserCalendarConfigurationStateProvider = updateUserCalendarConfigurationStateProvider;
    this.calendarSyncSchedulerProvider = calendarSyncSchedulerProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public CalendarConnectionsViewModel get() {
    // Calls get() once on each of the eight constructor providers, so one factory get() call asks
    // each provider once. Whether that yields fresh or shared objects depends on how those
    // providers are scoped.
    CalendarConnectionsViewModel instance = newInstance(getDeviceCalendarsProvider.get(), getSyncedCalendarsProvider.get(), getExternalCalendarsProvider.get(), addSyncedCalendarsProvider.get(), removeSyncedCalendarsProvider.get(), subscribeSyncedCalendarChangesProvider.get(), updateUserCalendarConfigurationStateProvider.get(), calendarSyncSchedulerProvider.get());
    // The three member setters run only after newInstance has returned the object. The same three
    // calls, in the same order, appear in
    // CalendarConnectionsViewModel_MembersInjector.injectMembers.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // The returned object already has all eleven dependencies applied, eight through the
    // constructor and three as members.
    return instance;
  }

  /**
   * Public static entry point that wraps the eleven providers in a new factory. It performs no
   * checks of its own on the arguments it is given.
   */
  public static CalendarConnectionsViewModel_Factory create(
      Provider<GetDeviceCalendars> getDeviceCalendarsProvider,
      Provider<GetSyncedCalendars> getSyncedCalendarsProvider,
      Provider<GetExternalCalendars> getExternalCalendarsProvider,
      Provider<AddSyncedCalendars> addSyncedCalendarsProvider,
      Provider<RemoveSyncedCalendars> removeSyncedCalendarsProvider,
      Provider<SubscribeSyncedCalendarChanges> subscribeSyncedCalendarChangesProvider,
      Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CalendarConnectionsViewModel_Factory(getDeviceCalendarsProvider, getSyncedCalendarsProvider, getExternalCalendarsProvider, addSyncedCalendarsProvider, removeSyncedCalendarsProvider, subscribeSyncedCalendarChangesProvider, updateUserCalendarConfigurationStateProvider, calendarSyncSchedulerProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor directly and applies no member injection. A caller that uses this method
   * alone gets an instance without the snack and tracking members set.
   */
  public static CalendarConnectionsViewModel newInstance(GetDeviceCalendars getDeviceCalendars,
      GetSyncedCalendars getSyncedCalendars, GetExternalCalendars getExternalCalendars,
      AddSyncedCalendars addSyncedCalendars, RemoveSyncedCalendars removeSyncedCalendars,
      SubscribeSyncedCalendarChanges subscribeSyncedCalendarChanges,
      UpdateUserCalendarConfigurationState updateUserCalendarConfigurationState,
      CalendarSyncScheduler calendarSyncScheduler) {
    return new CalendarConnectionsViewModel(getDeviceCalendars, getSyncedCalendars, getExternalCalendars, addSyncedCalendars, removeSyncedCalendars, subscribeSyncedCalendarChanges, updateUserCalendarConfigurationState, calendarSyncScheduler);
  }
}
