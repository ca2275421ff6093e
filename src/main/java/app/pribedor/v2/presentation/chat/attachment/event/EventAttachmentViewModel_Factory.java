/*
 * Builds EventAttachmentViewModel instances for dependency injection from four providers held in
 * final fields. create() wraps the providers in a factory, and each get() first calls newInstance
 * with a GetEvent from its provider, then sets the snack-queue, snack-clear and tracking members
 * through MvvmViewModel_MembersInjector before returning the object. Those three member calls
 * repeat EventAttachmentViewModel_MembersInjector.injectMembers, so a change to the list of
 * members has to be made in both places.
 */
package app.pribedor.v2.presentation.chat.attachment.event;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calevent.GetEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventAttachmentViewModel_Factory implements Factory<EventAttachmentViewModel> {
  private final Provider<GetEvent> getEventProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create(); the providers are stored here but not called,
   * so no dependency is fetched until get() runs.
   */
  private EventAttachmentViewModel_Factory(Provider<GetEvent> getEventProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getEventProvider = getEventProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EventAttachmentViewModel get() {
    // The constructor has to run before any member can be set, so code in the view model's
    // constructor sees the three injected members still unset.
    EventAttachmentViewModel instance = newInstance(getEventProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static EventAttachmentViewModel_Factory create(Provider<GetEvent> getEventProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EventAttachmentViewModel_Factory(getEventProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes only the constructor dependency; the caller must set the three members afterwards.
   */
  public static EventAttachmentViewModel newInstance(GetEvent getEvent) {
    return new EventAttachmentViewModel(getEvent);
  }
}
