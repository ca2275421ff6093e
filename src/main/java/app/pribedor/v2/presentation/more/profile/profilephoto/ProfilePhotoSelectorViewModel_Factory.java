/*
 * Builds ProfilePhotoSelectorViewModel instances from four stored providers. One supplies the only
 * constructor argument and the other three feed member injection. get constructs through
 * newInstance and then applies the shared MvvmViewModel_MembersInjector setters in the same order
 * that ProfilePhotoSelectorViewModel_MembersInjector uses. create wraps the providers without
 * calling them, so nothing is built until get runs.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.UploadProfilePicture;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfilePhotoSelectorViewModel_Factory implements Factory<ProfilePhotoSelectorViewModel> {
  // This is the only provider whose value reaches the constructor; the other three are used after
  // construction.
  private final Provider<UploadProfilePicture> uploadProfilePictureProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  // The constructor is private, so instances come only from create, and the providers are stored
  // without null checks.
  private ProfilePhotoSelectorViewModel_Factory(
      Provider<UploadProfilePicture> uploadProfilePictureProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.uploadProfilePictureProvider = uploadProfilePictureProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ProfilePhotoSelectorViewModel get() {
    // Construction comes first because the three setters below write into the finished instance.
    // Each provider is asked once per call, so every get yields a new ViewModel.
    ProfilePhotoSelectorViewModel instance = newInstance(uploadProfilePictureProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static ProfilePhotoSelectorViewModel_Factory create(
      Provider<UploadProfilePicture> uploadProfilePictureProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ProfilePhotoSelectorViewModel_Factory(uploadProfilePictureProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  // Takes only the upload dependency and leaves the three injected members to the caller.
  public static ProfilePhotoSelectorViewModel newInstance(
      UploadProfilePicture uploadProfilePicture) {
    return new ProfilePhotoSelectorViewModel(uploadProfilePicture);
  }
}
