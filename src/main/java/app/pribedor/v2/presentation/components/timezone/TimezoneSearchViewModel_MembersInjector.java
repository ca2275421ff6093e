/*
 * Writes the three MvvmViewModel members (snack queue, snack clearing and event tracking) onto a
 * TimezoneSearchViewModel that already exists, handing each write to
 * MvvmViewModel_MembersInjector. It repeats the injection steps of
 * TimezoneSearchViewModel_Factory.get() in the same order, but it builds nothing and leaves the
 * location-data use case alone. Instances come only from create().
 */
package app.pribedor.v2.presentation.components.timezone;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimezoneSearchViewModel_MembersInjector implements MembersInjector<TimezoneSearchViewModel> {
  /**
   * Providers are kept instead of values, so each injectMembers call resolves its dependencies
   * again.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private TimezoneSearchViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(TimezoneSearchViewModel instance) {
    // Every call takes a fresh value from each provider. Injecting the same instance twice can
    // therefore replace earlier members with different objects when a provider is unscoped.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  public static MembersInjector<TimezoneSearchViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    // No null checks happen here, so a missing provider shows up only later, when injectMembers
    // calls get() on it.
    return new TimezoneSearchViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
