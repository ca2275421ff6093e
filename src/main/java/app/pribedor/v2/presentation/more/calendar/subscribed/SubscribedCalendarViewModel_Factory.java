/*
 * Builds SubscribedCalendarViewModel objects for Dagger. It holds seven providers, passes four of
 * them to the view model's constructor, and then sets the other three through
 * MvvmViewModel_MembersInjector: snack queueing, snack clearing and event tracking. Construction
 * always comes first and injection second, so the view model's constructor runs before those three
 * values are set by this path. Only the providers are stored, and each dependency is looked up
 * again on every get() call.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calendar.AddSubscribedCalendar;
import app.pribedor.v2.domain.usecase.calendar.GetCalendarSubscription;
import app.pribedor.v2.domain.usecase.calendar.GetSubscribedCalendarId;
import app.pribedor.v2.domain.usecase.calendar.RemoveSubscribedCalendar;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The constructor is private, so instances come only from create. The factory keeps no view model
 * of its own and builds a fresh one each time get() runs.
 */
public final class SubscribedCalendarViewModel_Factory implements Factory<SubscribedCalendarViewModel> {
  /**
   * The first four providers feed the constructor, and the last three feed the member injection in
   * get().
   */
  private final Provider<GetSubscribedCalendarId> getSubscribedCalendarIdProvider;

  private final Provider<AddSubscribedCalendar> addSubscribedCalendarProvider;

  private final Provider<RemoveSubscribedCalendar> removeSubscribedCalendarProvider;

  private final Provider<GetCalendarSubscription> getCalendarSubscriptionProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Stores the providers as given without calling any of them, so no dependency is created until
   * get() runs.
   */
  private SubscribedCalendarViewModel_Factory(
      Provider<GetSubscribedCalendarId> getSubscribedCalendarIdProvider,
      Provider<AddSubscribedCalendar> addSubscribedCalendarProvider,
      Provider<RemoveSubscribedCalendar> removeSubscribedCalendarProvider,
      Provider<GetCalendarSubscription> getCalendarSubscriptionProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getSubscribedCalendarIdProvider = getSubscribedCalendarIdProvider;
    this.addSubscribedCalendarProvider = addSubscribedCalendarProvider;
    this.removeSubscribedCalendarProvider = removeSubscribedCalendarProvider;
    this.getCalendarSubscriptionProvider = getCalendarSubscriptionProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public SubscribedCalendarViewModel get() {
    // The four constructor arguments are evaluated left to right, from GetSubscribedCalendarId
    // through GetCalendarSubscription. An exception from any of those providers stops the build
    // before a view model exists.
    SubscribedCalendarViewModel instance = newInstance(getSubscribedCalendarIdProvider.get(), addSubscribedCalendarProvider.get(), removeSubscribedCalendarProvider.get(), getCalendarSubscriptionProvider.get());
    // Member injection starts only after the constructor has returned. If one of these three
    // providers throws, the partly injected instance is never returned to the caller.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Takes the same seven providers in the same order as the private constructor and passes them
   * straight through.
   */
  public static SubscribedCalendarViewModel_Factory create(
      Provider<GetSubscribedCalendarId> getSubscribedCalendarIdProvider,
      Provider<AddSubscribedCalendar> addSubscribedCalendarProvider,
      Provider<RemoveSubscribedCalendar> removeSubscribedCalendarProvider,
      Provider<GetCalendarSubscription> getCalendarSubscriptionProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SubscribedCalendarViewModel_Factory(getSubscribedCalendarIdProvider, addSubscribedCalendarProvider, removeSubscribedCalendarProvider, getCalendarSubscriptionProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Creates a view model with only its constructor dependencies. The three members that get()
   * injects are not set by this method, so a caller using it directly must inject them separately,
   * for example with SubscribedCalendarViewModel_MembersInjector.
   */
  public static SubscribedCalendarViewModel newInstance(
      GetSubscribedCalendarId getSubscribedCalendarId,
      AddSubscribedCalendar addSubscribedCalendar,
      RemoveSubscribedCalendar removeSubscribedCalendar,
      GetCalendarSubscription getCalendarSubscription) {
    return new SubscribedCalendarViewModel(getSubscribedCalendarId, addSubscribedCalendar, removeSubscribedCalendar, getCalendarSubscription);
  }
}
