/*
 * Applies the three members that AlertEntryViewModel receives after construction. create stores
 * providers for QueueSnackNotification, ClearSnackNotifications and TrackEvent. injectMembers
 * draws one object from each provider and passes it, with the target instance, to the matching
 * static setter on MvvmViewModel_MembersInjector, so the setting logic itself lives in those
 * setters.
 */
package app.pribedor.v2.presentation.alerts.components;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlertEntryViewModel_MembersInjector implements MembersInjector<AlertEntryViewModel> {
  /**
   * Uses the same providers, in the same order, as the member phase of
   * AlertEntryViewModel_Factory.get.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private AlertEntryViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  public static MembersInjector<AlertEntryViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AlertEntryViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Asks each provider anew on every call, so a second call on the same instance re-runs all three
   * setters with fresh results.
   */
  @Override
  public void injectMembers(AlertEntryViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }
}
