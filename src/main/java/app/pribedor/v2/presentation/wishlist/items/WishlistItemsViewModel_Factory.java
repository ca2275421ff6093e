/*
 * Builds wishlist items view models for the dependency graph. create() stores eight providers, and
 * each get() call constructs a new view model through newInstance from five of them. It then sets
 * the snack queue, snack clearing and analytics members declared on the MvvmViewModel base through
 * that base's members injector. No provider is queried until get() runs, so every view model
 * receives dependencies resolved at the moment it is built.
 */
package app.pribedor.v2.presentation.wishlist.items;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.wishlist.GenerateWishlistShareUrl;
import app.pribedor.v2.domain.usecase.wishlist.GetWishlist;
import app.pribedor.v2.domain.usecase.wishlist.MarkWishlistItemSeen;
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistItemChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WishlistItemsViewModel_Factory implements Factory<WishlistItemsViewModel> {
  /**
   * The first five providers are passed to the constructor in the order they are declared; the
   * last three are used only for member injection.
   */
  private final Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider;

  private final Provider<GetWishlist> getWishlistProvider;

  private final Provider<GenerateWishlistShareUrl> generateWishlistShareUrlProvider;

  private final Provider<MarkWishlistItemSeen> markWishlistItemSeenProvider;

  private final Provider<GetSeenStartDate> getSeenStartDateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so that instances come only from create(); it only stores the references and calls
   * none of them.
   */
  private WishlistItemsViewModel_Factory(
      Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider,
      Provider<GetWishlist> getWishlistProvider,
      Provider<GenerateWishlistShareUrl> generateWishlistShareUrlProvider,
      Provider<MarkWishlistItemSeen> markWishlistItemSeenProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeWishlistItemChangesProvider = subscribeWishlistItemChangesProvider;
    this.getWishlistProvider = getWishlistProvider;
    this.generateWishlistShareUrlProvider = generateWishlistShareUrlProvider;
    this.markWishlistItemSeenProvider = markWishlistItemSeenProvider;
    this.getSeenStartDateProvider = getSeenStartDateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public WishlistItemsViewModel get() {
    // The argument order must match the view model constructor: change subscription, wishlist
    // lookup, share URL generation, mark as seen, then seen start date. Changing that signature
    // means updating both this call and newInstance.
    WishlistItemsViewModel instance = newInstance(subscribeWishlistItemChangesProvider.get(), getWishlistProvider.get(), generateWishlistShareUrlProvider.get(), markWishlistItemSeenProvider.get(), getSeenStartDateProvider.get());
    // These injections run after the constructor has finished, so the view model's constructor
    // cannot use the snack or analytics members yet.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static WishlistItemsViewModel_Factory create(
      Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider,
      Provider<GetWishlist> getWishlistProvider,
      Provider<GenerateWishlistShareUrl> generateWishlistShareUrlProvider,
      Provider<MarkWishlistItemSeen> markWishlistItemSeenProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WishlistItemsViewModel_Factory(subscribeWishlistItemChangesProvider, getWishlistProvider, generateWishlistShareUrlProvider, markWishlistItemSeenProvider, getSeenStartDateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved and performs no member
   * injection, so this method leaves the three base members unset.
   */
  public static WishlistItemsViewModel newInstance(
      SubscribeWishlistItemChanges subscribeWishlistItemChanges, GetWishlist getWishlist,
      GenerateWishlistShareUrl generateWishlistShareUrl, MarkWishlistItemSeen markWishlistItemSeen,
      GetSeenStartDate getSeenStartDate) {
    return new WishlistItemsViewModel(subscribeWishlistItemChanges, getWishlist, generateWishlistShareUrl, markWishlistItemSeen, getSeenStartDate);
  }
}
