/*
 * Sets the three members of an EventAttachmentViewModel that already exists, reading a value from
 * each provider on every injectMembers call and handing it to MvvmViewModel_MembersInjector. It
 * takes no GetEvent, because that dependency goes through the constructor rather than through
 * member setting.
 */
package app.pribedor.v2.presentation.chat.attachment.event;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EventAttachmentViewModel_MembersInjector implements MembersInjector<EventAttachmentViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create(), which returns them typed as the MembersInjector
   * interface.
   */
  private EventAttachmentViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(EventAttachmentViewModel instance) {
    // Same three calls in the same order as the factory's get(); keep the two in step when members
    // are added or removed.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  public static MembersInjector<EventAttachmentViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EventAttachmentViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
