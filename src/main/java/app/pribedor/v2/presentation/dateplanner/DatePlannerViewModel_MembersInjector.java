/*
 * Sets the three base-class dependencies on an already constructed DatePlannerViewModel, for cases
 * where the instance is built without the factory's get. It adds nothing of its own: injectMembers
 * resolves each provider once and hands the value to MvvmViewModel_MembersInjector's static
 * setters, the same calls the factory's get makes.
 */
package app.pribedor.v2.presentation.dateplanner;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DatePlannerViewModel_MembersInjector implements MembersInjector<DatePlannerViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private DatePlannerViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(DatePlannerViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * No null checks; a null provider fails only when injectMembers calls get on it.
   */
  public static MembersInjector<DatePlannerViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new DatePlannerViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
