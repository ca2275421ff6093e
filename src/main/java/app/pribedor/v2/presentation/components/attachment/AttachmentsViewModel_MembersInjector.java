/*
 * Sets the three dependencies that AttachmentsViewModel inherits from its MVVM base (snack
 * queueing, snack clearing and event tracking) on an instance that is already built. Each
 * assignment is delegated to MvvmViewModel_MembersInjector. The three constructor use cases are
 * left alone because only the constructor receives them. The providers are stored at creation and
 * are asked again on every injectMembers call.
 */
package app.pribedor.v2.presentation.components.attachment;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttachmentsViewModel_MembersInjector implements MembersInjector<AttachmentsViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * The constructor is private; create() is the only way to obtain an injector. Each parameter has
   * a distinct generic type, so passing arguments in the wrong order fails to compile.
   */
  private AttachmentsViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public void injectMembers(AttachmentsViewModel instance) {
    // The setters follow the same order as in the view model's factory, so both paths leave an
    // instance in the same state.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than this class. The constructor is private, so
   * this is the only entry point.
   */
  public static MembersInjector<AttachmentsViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new AttachmentsViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
