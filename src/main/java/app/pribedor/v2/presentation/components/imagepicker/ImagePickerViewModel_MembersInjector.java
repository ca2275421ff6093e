/*
 * Sets the three MvvmViewModel base members on an ImagePickerViewModel that already exists. It
 * keeps one Provider per member, and on each injectMembers call it asks each provider once and
 * hands the value to MvvmViewModel_MembersInjector. The three members and their order match what
 * ImagePickerViewModel_Factory.get() sets after construction, so both paths leave those members
 * set the same way.
 */
package app.pribedor.v2.presentation.components.imagepicker;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ImagePickerViewModel_MembersInjector implements MembersInjector<ImagePickerViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ImagePickerViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call reads the providers again, so injecting the same instance twice overwrites its
   * members with whatever the providers return at that point.
   */
  @Override
  public void injectMembers(ImagePickerViewModel instance) {
    // Snack queueing, then snack clearing, then analytics: the same sequence the factory uses.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get an injector. No provider is called
   * here.
   */
  public static MembersInjector<ImagePickerViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ImagePickerViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
