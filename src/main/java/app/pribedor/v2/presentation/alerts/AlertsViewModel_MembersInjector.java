/*
 * Sets the three members that AlertsViewModel receives after construction. create stores providers
 * for QueueSnackNotification, ClearSnackNotifications and TrackEvent. injectMembers draws one
 * object from each provider and passes it, with the target instance, to the matching static setter
 * on MvvmViewModel_MembersInjector, so the setting logic lives in those setters rather than here.
 */
package app.pribedor.v2.presentation.alerts;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlertsViewModel_MembersInjector implements MembersInjector<AlertsViewModel> {
  /**
   * Uses the same three providers, in the same order, as the member phase of
   * AlertsViewModel_Factory.get, so both paths apply matching members.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private AlertsViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  public static MembersInjector<AlertsViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AlertsViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Asks every provider again on each call, so injecting the same instance twice re-runs all three
   * setters with whatever the providers return then.
   */
  @Override
  public void injectMembers(AlertsViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }
}
