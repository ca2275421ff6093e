/*
 * Sets the three MvvmViewModel members on an existing WelcomeScreenNavGraphViewModel by delegating
 * to MvvmViewModel_MembersInjector. Because that view model's constructor takes no arguments,
 * these injections are its only dependency wiring, and they follow the same queue, clear, track
 * order as WelcomeScreenNavGraphViewModel_Factory.get().
 */
package app.pribedor.v2.presentation.welcome.navgraph;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WelcomeScreenNavGraphViewModel_MembersInjector implements MembersInjector<WelcomeScreenNavGraphViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private WelcomeScreenNavGraphViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call pulls every provider once; repeating the call on the same instance replaces the
   * three members with the new provider results.
   */
  @Override
  public void injectMembers(WelcomeScreenNavGraphViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, and the private constructor makes this the only
   * way to build one. Provider order is queue, clear, track.
   */
  public static MembersInjector<WelcomeScreenNavGraphViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WelcomeScreenNavGraphViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
