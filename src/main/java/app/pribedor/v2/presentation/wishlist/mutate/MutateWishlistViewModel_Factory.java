/*
 * Builds MutateWishlistViewModel objects for the Dagger graph. Four providers supply the
 * constructor arguments, then three providers fill the inherited snack and tracking members
 * through MvvmViewModel_MembersInjector. Providers are stored once by create and asked again on
 * every get call. newInstance performs only the constructor step.
 */
package app.pribedor.v2.presentation.wishlist.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.upload.UploadResizedImage;
import app.pribedor.v2.domain.usecase.wishlist.DeleteWishlist;
import app.pribedor.v2.domain.usecase.wishlist.GetWishlist;
import app.pribedor.v2.domain.usecase.wishlist.SaveWishlist;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MutateWishlistViewModel_Factory implements Factory<MutateWishlistViewModel> {
  private final Provider<SaveWishlist> saveWishlistProvider;

  private final Provider<GetWishlist> getWishlistProvider;

  private final Provider<DeleteWishlist> deleteWishlistProvider;

  private final Provider<UploadResizedImage> uploadResizedImageProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * This constructor is private so callers use create. It stores the seven providers without
   * calling any of them.
   */
  private MutateWishlistViewModel_Factory(Provider<SaveWishlist> saveWishlistProvider,
      Provider<GetWishlist> getWishlistProvider,
      Provider<DeleteWishlist> deleteWishlistProvider,
      Provider<UploadResizedImage> uploadResizedImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveWishlistProvider = saveWishlistProvider;
    this.getWishlistProvider = getWishlistProvider;
    this.deleteWishlistProvider = deleteWishlistProvider;
    this.uploadResizedImageProvider = uploadResizedImageProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public MutateWishlistViewModel get() {
    // The arguments follow the MutateWishlistViewModel constructor order: save, get, delete,
    // upload. The context provider that the list view model uses has no counterpart here.
    MutateWishlistViewModel instance = newInstance(saveWishlistProvider.get(), getWishlistProvider.get(), deleteWishlistProvider.get(), uploadResizedImageProvider.get());
    // These calls run after construction, so constructor code cannot rely on these three members.
    // If a provider throws, the steps after it are skipped.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the given providers in a new factory without resolving any of them.
   */
  public static MutateWishlistViewModel_Factory create(
      Provider<SaveWishlist> saveWishlistProvider, Provider<GetWishlist> getWishlistProvider,
      Provider<DeleteWishlist> deleteWishlistProvider,
      Provider<UploadResizedImage> uploadResizedImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateWishlistViewModel_Factory(saveWishlistProvider, getWishlistProvider, deleteWishlistProvider, uploadResizedImageProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructor dependencies only. A caller that uses this must inject the snack and tracking
   * members itself, for example with MutateWishlistViewModel_MembersInjector.
   */
  public static MutateWishlistViewModel newInstance(SaveWishlist saveWishlist,
      GetWishlist getWishlist, DeleteWishlist deleteWishlist,
      UploadResizedImage uploadResizedImage) {
    return new MutateWishlistViewModel(saveWishlist, getWishlist, deleteWishlist, uploadResizedImage);
  }
}
