/*
 * Sets the three inherited members of an already constructed SubscribedCalendarViewModel: the
 * snack queueing use case, the snack clearing use case and the event tracker. It stores only their
 * providers and hands each fetched value to MvvmViewModel_MembersInjector. The order matches the
 * one SubscribedCalendarViewModel_Factory.get uses after construction.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SubscribedCalendarViewModel_MembersInjector implements MembersInjector<SubscribedCalendarViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private SubscribedCalendarViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call asks every provider again, so injecting the same instance twice overwrites its
   * members with whatever the providers return at that time. If a provider throws, the members
   * already set stay set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(SubscribedCalendarViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the injector through the MembersInjector interface. The constructor is private, so
   * this is the only way to obtain one.
   */
  public static MembersInjector<SubscribedCalendarViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SubscribedCalendarViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
