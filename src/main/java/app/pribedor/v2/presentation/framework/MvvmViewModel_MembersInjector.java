/*
 * Assigns the snack-queueing, snack-clearing and tracking use cases to fields of any
 * MvvmViewModel. The static inject methods are the shared core: this class's injectMembers and the
 * date planner's factory and injector all call them, so the field names are known in one place.
 * The instance side only wraps three providers and resolves each once per injectMembers call.
 */
package app.pribedor.v2.presentation.framework;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MvvmViewModel_MembersInjector implements MembersInjector<MvvmViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private MvvmViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(MvvmViewModel instance) {
    // Each call sets a different field, so the three assignments do not depend on one another.
    injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    injectTrackEvent(instance, trackEventProvider.get());
  }

  public static MembersInjector<MvvmViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MvvmViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Writes the field directly with no check, so passing null leaves it null, and the last call
   * wins.
   */
  public static void injectQueueSnackNotification(MvvmViewModel instance,
      QueueSnackNotification queueSnackNotification) {
    instance.queueSnackNotification = queueSnackNotification;
  }

  public static void injectClearSnackNotifications(MvvmViewModel instance,
      ClearSnackNotifications clearSnackNotifications) {
    instance.clearSnackNotifications = clearSnackNotifications;
  }

  public static void injectTrackEvent(MvvmViewModel instance, TrackEvent trackEvent) {
    instance.trackEvent = trackEvent;
  }
}
