/*
 * Writes the three members that ExternalImageViewModel receives through
 * MvvmViewModel_MembersInjector into an existing object, so they can be set without going through
 * ExternalImageViewModel_Factory.get(). Each injectMembers() call resolves every provider once and
 * applies the values in the factory's order.
 */
package app.pribedor.v2.presentation.components.extimage;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalImageViewModel_MembersInjector implements MembersInjector<ExternalImageViewModel> {
  /**
   * Stored unresolved, so each injectMembers() call may obtain different values from these
   * providers.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ExternalImageViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Calling this on an instance built by the factory's get() overwrites its three members with
   * freshly requested values. A failing provider stops the sequence part-way, leaving earlier
   * members written.
   */
  @Override
  public void injectMembers(ExternalImageViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the injector, and no provider is
   * called here.
   */
  public static MembersInjector<ExternalImageViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ExternalImageViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
