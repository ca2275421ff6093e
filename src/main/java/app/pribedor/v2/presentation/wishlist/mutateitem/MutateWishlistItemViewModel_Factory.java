/*
 * Builds MutateWishlistItemViewModel instances for Dagger in two stages: seven use cases go into
 * the constructor, then three more (snack queueing, snack clearing and event tracking) are set on
 * the finished object through MvvmViewModel_MembersInjector. The factory holds one Provider per
 * dependency and asks every provider again on each get(), and each call returns a new view model.
 * The constructor is private, so create() is the way to obtain the factory. newInstance() does
 * only the constructor stage.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.upload.UploadResizedImage;
import app.pribedor.v2.domain.usecase.wishlist.DeleteWishlistItem;
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists;
import app.pribedor.v2.domain.usecase.wishlist.GenerateWishlistItemFromURL;
import app.pribedor.v2.domain.usecase.wishlist.GetWishlistItem;
import app.pribedor.v2.domain.usecase.wishlist.SaveWishlistItem;
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlists;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MutateWishlistItemViewModel_Factory implements Factory<MutateWishlistItemViewModel> {
  private final Provider<GetWishlistItem> getWishlistItemProvider;

  private final Provider<SaveWishlistItem> saveWishlistItemProvider;

  private final Provider<DeleteWishlistItem> deleteWishlistItemProvider;

  private final Provider<GenerateWishlistItemFromURL> generateWishlistItemFromURLProvider;

  private final Provider<FetchWishlists> fetchWishlistsProvider;

  private final Provider<SubscribeWishlists> subscribeWishlistsProvider;

  private final Provider<UploadResizedImage> uploadResizedImageProvider;

  /**
   * The last three providers are never passed to the constructor; they feed the member-injection
   * stage that runs after construction.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only stores the providers without calling any of them, so no dependency is resolved until
   * get() runs.
   */
  private MutateWishlistItemViewModel_Factory(
      Provider<GetWishlistItem> getWishlistItemProvider,
      Provider<SaveWishlistItem> saveWishlistItemProvider,
      Provider<DeleteWishlistItem> deleteWishlistItemProvider,
      Provider<GenerateWishlistItemFromURL> generateWishlistItemFromURLProvider,
      Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<SubscribeWishlists> subscribeWishlistsProvider,
      Provider<UploadResizedImage> uploadResizedImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getWishlistItemProvider = getWishlistItemProvider;
    this.saveWishlistItemProvider = saveWishlistItemProvider;
    this.deleteWishlistItemProvider = deleteWishlistItemProvider;
    this.generateWishlistItemFromURLProvider = generateWishlistItemFromURLProvider;
    this.fetchWishlistsProvider = fetchWishlistsProvider;
    this.subscribeWishlistsProvider = subscribeWishlistsProvider;
    this.uploadResizedImageProvider = uploadResizedImageProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public MutateWishlistItemViewModel get() {
    // Construction has to come first because member injection needs an existing instance. The
    // argument order here must match the view model constructor's parameter order.
    MutateWishlistItemViewModel instance = newInstance(getWishlistItemProvider.get(), saveWishlistItemProvider.get(), deleteWishlistItemProvider.get(), generateWishlistItemFromURLProvider.get(), fetchWishlistsProvider.get(), subscribeWishlistsProvider.get(), uploadResizedImageProvider.get());
    // These setters run after the constructor has returned, so the three values are not yet in
    // place while the constructor body executes.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Takes the providers in the same order as the private constructor, with the seven constructor
   * dependencies first and the three member-injected ones last.
   */
  public static MutateWishlistItemViewModel_Factory create(
      Provider<GetWishlistItem> getWishlistItemProvider,
      Provider<SaveWishlistItem> saveWishlistItemProvider,
      Provider<DeleteWishlistItem> deleteWishlistItemProvider,
      Provider<GenerateWishlistItemFromURL> generateWishlistItemFromURLProvider,
      Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<SubscribeWishlists> subscribeWishlistsProvider,
      Provider<UploadResizedImage> uploadResizedImageProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateWishlistItemViewModel_Factory(getWishlistItemProvider, saveWishlistItemProvider, deleteWishlistItemProvider, generateWishlistItemFromURLProvider, fetchWishlistsProvider, subscribeWishlistsProvider, uploadResizedImageProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the view model constructor directly with objects already in hand. The result does not
   * yet have the three member-injected values, so a caller using only this method must supply them
   * separately, as get() does.
   */
  public static MutateWishlistItemViewModel newInstance(GetWishlistItem getWishlistItem,
      SaveWishlistItem saveWishlistItem, DeleteWishlistItem deleteWishlistItem,
      GenerateWishlistItemFromURL generateWishlistItemFromURL, FetchWishlists fetchWishlists,
      SubscribeWishlists subscribeWishlists, UploadResizedImage uploadResizedImage) {
    return new MutateWishlistItemViewModel(getWishlistItem, saveWishlistItem, deleteWishlistItem, generateWishlistItemFromURL, fetchWishlists, subscribeWishlists, uploadResizedImage);
  }
}
