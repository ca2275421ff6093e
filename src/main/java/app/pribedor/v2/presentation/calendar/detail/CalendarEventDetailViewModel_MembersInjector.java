/*
 * Sets the three members QueueSnackNotification, ClearSnackNotifications and TrackEvent on an
 * existing CalendarEventDetailViewModel. It does this by forwarding provider values to
 * MvvmViewModel_MembersInjector. It performs the same three injections that
 * CalendarEventDetailViewModel_Factory.get performs after construction, so an instance built
 * without that factory can still receive them.
 */
package app.pribedor.v2.presentation.calendar.detail;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CalendarEventDetailViewModel_MembersInjector implements MembersInjector<CalendarEventDetailViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create. Only provider references are stored, and nothing
   * is resolved until injectMembers runs.
   */
  private CalendarEventDetailViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(CalendarEventDetailViewModel instance) {
    // Each call resolves its provider again, so injecting the same instance twice overwrites all
    // three members with freshly obtained values. A null provider or a throwing get stops the
    // sequence partway, leaving the later members unset.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns a new injector each time. The argument order matches the order in which injectMembers
   * applies the members.
   */
  public static MembersInjector<CalendarEventDetailViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CalendarEventDetailViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
