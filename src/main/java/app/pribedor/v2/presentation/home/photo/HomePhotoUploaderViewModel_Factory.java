/*
 * Builds HomePhotoUploaderViewModel instances from four providers. The upload use case goes to the
 * constructor through newInstance. The snack queue, snack clearing and event tracking members are
 * set afterwards through MvvmViewModel_MembersInjector. create() is the only way to obtain a
 * factory because the constructor is private, and each get() call asks all four providers once.
 */
package app.pribedor.v2.presentation.home.photo;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.home.UploadHomeImage;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePhotoUploaderViewModel_Factory implements Factory<HomePhotoUploaderViewModel> {
  private final Provider<UploadHomeImage> uploadHomeImageProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private HomePhotoUploaderViewModel_Factory(Provider<UploadHomeImage> uploadHomeImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.uploadHomeImageProvider = uploadHomeImageProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public HomePhotoUploaderViewModel get() {
    // Construction comes first so the member setters have an instance to work on. The view model's
    // constructor sees only the upload use case, not the three injected members.
    HomePhotoUploaderViewModel instance = newInstance(uploadHomeImageProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static HomePhotoUploaderViewModel_Factory create(
      Provider<UploadHomeImage> uploadHomeImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new HomePhotoUploaderViewModel_Factory(uploadHomeImageProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Sets no members, so a caller building the view model this way must set the three members
   * itself, for example with HomePhotoUploaderViewModel_MembersInjector.
   */
  public static HomePhotoUploaderViewModel newInstance(UploadHomeImage uploadHomeImage) {
    return new HomePhotoUploaderViewModel(uploadHomeImage);
  }
}
