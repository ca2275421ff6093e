/*
 * Builds WishlistsViewModel objects for the Dagger graph in two steps. First, five providers
 * supply the constructor arguments. Then three more providers fill the members the view model
 * inherits, through MvvmViewModel_MembersInjector. create stores the eight providers once, and
 * each get call asks every provider for a value again. Whether two view models share a dependency
 * therefore depends only on how that provider is scoped.
 */
package app.pribedor.v2.presentation.wishlist.lists;

import android.content.Context;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlistItems;
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists;
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistDetailChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WishlistsViewModel_Factory implements Factory<WishlistsViewModel> {
  private final Provider<FetchWishlists> fetchWishlistsProvider;

  private final Provider<FetchWishlistItems> fetchWishlistItemsProvider;

  private final Provider<SubscribeWishlistDetailChanges> subscribeWishlistDetailChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  /**
   * The only dependency that is not a use case. It becomes the fifth and last constructor
   * argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * This constructor is private so callers use create. It only stores the providers and calls none
   * of them, so no dependency is resolved until get runs.
   */
  private WishlistsViewModel_Factory(Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<FetchWishlistItems> fetchWishlistItemsProvider,
      Provider<SubscribeWishlistDetailChanges> subscribeWishlistDetailChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<Context> contextProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchWishlistsProvider = fetchWishlistsProvider;
    this.fetchWishlistItemsProvider = fetchWishlistItemsProvider;
    this.subscribeWishlistDetailChangesProvider = subscribeWishlistDetailChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.contextProvider = contextProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public WishlistsViewModel get() {
    // The arguments are fetched in the order of WishlistsViewModel's constructor parameters:
    // lists, items, detail changes, color changes, context. If the constructor changes, this call
    // must change with it.
    WishlistsViewModel instance = newInstance(fetchWishlistsProvider.get(), fetchWishlistItemsProvider.get(), subscribeWishlistDetailChangesProvider.get(), subscribeCustomColorChangesProvider.get(), contextProvider.get());
    // Member injection runs only after the constructor returns. Code that runs inside the
    // WishlistsViewModel or MvvmViewModel constructors cannot rely on the snack or tracking
    // dependencies. If a provider throws here, the steps after it are skipped.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * This is the entry point for wiring the factory into the graph. Each call wraps the given
   * providers in a new factory and resolves nothing yet.
   */
  public static WishlistsViewModel_Factory create(
      Provider<FetchWishlists> fetchWishlistsProvider,
      Provider<FetchWishlistItems> fetchWishlistItemsProvider,
      Provider<SubscribeWishlistDetailChanges> subscribeWishlistDetailChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<Context> contextProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WishlistsViewModel_Factory(fetchWishlistsProvider, fetchWishlistItemsProvider, subscribeWishlistDetailChangesProvider, subscribeCustomColorChangesProvider, contextProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Returns a view model built with constructor dependencies only. A caller that uses this
   * directly must also inject the three inherited members, for example through
   * WishlistsViewModel_MembersInjector.
   */
  public static WishlistsViewModel newInstance(FetchWishlists fetchWishlists,
      FetchWishlistItems fetchWishlistItems,
      SubscribeWishlistDetailChanges subscribeWishlistDetailChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges, Context context) {
    return new WishlistsViewModel(fetchWishlists, fetchWishlistItems, subscribeWishlistDetailChanges, subscribeCustomColorChanges, context);
  }
}
