/*
 * Builds ImagePickerViewModel objects for Dagger from eight stored providers. Each get() call asks
 * every provider once. Five of the values go to the constructor through newInstance, and the other
 * three are set afterwards through MvvmViewModel_MembersInjector. Construction has to come first
 * because the injector methods need an existing instance. The constructor is private, so a factory
 * can only be obtained through create.
 */
package app.pribedor.v2.presentation.components.imagepicker;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.deviceimages.CreateNewDeviceImage;
import app.pribedor.v2.domain.usecase.deviceimages.DeleteDeviceImage;
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImage;
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImageFile;
import app.pribedor.v2.domain.usecase.deviceimages.GetDeviceImages;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  private final Provider<GetDeviceImages> getDeviceImagesProvider;

  private final Provider<GetDeviceImage> getDeviceImageProvider;

  private final Provider<DeleteDeviceImage> deleteDeviceImageProvider;

  private final Provider<CreateNewDeviceImage> createNewDeviceImageProvider;

  private final Provider<GetDeviceImageFile> getDeviceImageFileProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only stores the providers; none of them is called until get() runs.
   */
  private ImagePickerViewModel_Factory(
      Provider<GetDeviceImages> getDeviceImagesProvider,
      Provider<GetDeviceImage> getDeviceImageProvider,
      Provider<DeleteDeviceImage> deleteDeviceImageProvider,
      Provider<CreateNewDeviceImage> createNewDeviceImageProvider,
      Provider<GetDeviceImageFile> getDeviceImageFileProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getDeviceImagesProvider = getDeviceImagesProvider;
    this.getDeviceImageProvider = getDeviceImageProvider;
    this.deleteDeviceImageProvider = deleteDeviceImageProvider;
    this.createNewDeviceImageProvider = createNewDeviceImageProvider;
    this.getDeviceImageFileProvider = getDeviceImageFileProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ImagePickerViewModel get() {
    // The five values must be passed in the order the ImagePickerViewModel constructor declares
    // them. Provider.get() runs on every build, so whether a dependency is shared or new each time
    // depends on the provider passed in, not on this class.
    ImagePickerViewModel instance = newInstance(getDeviceImagesProvider.get(), getDeviceImageProvider.get(), deleteDeviceImageProvider.get(), createNewDeviceImageProvider.get(), getDeviceImageFileProvider.get());
    // These three members are set only after the constructor returns, so ImagePickerViewModel's
    // constructor runs before the snack and analytics use cases are in place. They are set in the
    // same order as in ImagePickerViewModel_MembersInjector.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the eight providers in a new factory without resolving any of
   * them.
   */
  public static ImagePickerViewModel_Factory create(
      Provider<GetDeviceImages> getDeviceImagesProvider,
      Provider<GetDeviceImage> getDeviceImageProvider,
      Provider<DeleteDeviceImage> deleteDeviceImageProvider,
      Provider<CreateNewDeviceImage> createNewDeviceImageProvider,
      Provider<GetDeviceImageFile> getDeviceImageFileProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ImagePickerViewModel_Factory(getDeviceImagesProvider, getDeviceImageProvider, deleteDeviceImageProvider, createNewDeviceImageProvider, getDeviceImageFileProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Plain construction with no member injection. A caller that uses this directly must still set
   * the three MvvmViewModel members, as get() does.
   */
  public static ImagePickerViewModel newInstance(GetDeviceImages getDeviceImages,
      GetDeviceImage getDeviceImage, DeleteDeviceImage deleteDeviceImage,
      CreateNewDeviceImage createNewDeviceImage, GetDeviceImageFile getDeviceImageFile) {
    return new ImagePickerViewModel(getDeviceImages, getDeviceImage, deleteDeviceImage, createNewDeviceImage, getDeviceImageFile);
  }
}
