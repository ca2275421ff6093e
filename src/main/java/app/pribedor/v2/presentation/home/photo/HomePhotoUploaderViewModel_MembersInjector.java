/*
 * Sets the three snack and event-tracking members on a HomePhotoUploaderViewModel that already
 * exists, such as one built through HomePhotoUploaderViewModel_Factory.newInstance. It keeps one
 * provider per member and passes every assignment to MvvmViewModel_MembersInjector, in the same
 * order the factory's get() uses, so both paths leave the instance in the same state.
 */
package app.pribedor.v2.presentation.home.photo;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomePhotoUploaderViewModel_MembersInjector implements MembersInjector<HomePhotoUploaderViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private HomePhotoUploaderViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Every call asks all three providers again. A second injection on the same instance overwrites
   * the earlier members, and an exception from a later provider leaves the earlier members already
   * set.
   */
  @Override
  public void injectMembers(HomePhotoUploaderViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the injector typed as the MembersInjector interface, because the constructor is
   * private.
   */
  public static MembersInjector<HomePhotoUploaderViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new HomePhotoUploaderViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
