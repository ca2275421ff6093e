/*
 * Sets the snack queue, snack clearing and event tracking use cases on a ScheduleDayViewModel that
 * was already built elsewhere. create stores the three providers, and each injectMembers call
 * reads every provider once and passes the value to the matching MvvmViewModel_MembersInjector
 * setter. ScheduleDayViewModel_Factory.get performs the same three steps itself, so the two lists
 * of injected members must change together.
 */
package app.pribedor.v2.presentation.schedule;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ScheduleDayViewModel_MembersInjector implements MembersInjector<ScheduleDayViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ScheduleDayViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  // Expects an already constructed instance and does not build one. Calling it again asks each
  // provider again and passes the new values to the same setters.
  @Override
  public void injectMembers(ScheduleDayViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  // Returned as the MembersInjector interface; no provider is read until injectMembers runs, so a
  // provider that cannot supply its value fails only at injection time.
  public static MembersInjector<ScheduleDayViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ScheduleDayViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
