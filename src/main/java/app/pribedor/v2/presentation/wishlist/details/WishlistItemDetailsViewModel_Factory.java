/*
 * Builds wishlist item details view models for the dependency graph. create() captures six
 * providers, and each get() call constructs a new view model through newInstance from the first
 * three. It then hands the remaining three to members declared on the MvvmViewModel base through
 * that base's members injector. The providers are stored as passed and queried only inside get(),
 * so dependencies are resolved once per view model rather than when the factory itself is built.
 */
package app.pribedor.v2.presentation.wishlist.details;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.wishlist.GetWishlistItem;
import app.pribedor.v2.domain.usecase.wishlist.SubscribeWishlistItemChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WishlistItemDetailsViewModel_Factory implements Factory<WishlistItemDetailsViewModel> {
  /**
   * The item lookup, change subscription and seen start date providers feed the constructor, while
   * the snack queue, snack clearing and analytics providers are used only for member injection
   * after it.
   */
  private final Provider<GetWishlistItem> getWishlistItemProvider;

  private final Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider;

  private final Provider<GetSeenStartDate> getSeenStartDateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so that instances come only from create(); it stores the providers without calling any
   * of them.
   */
  private WishlistItemDetailsViewModel_Factory(Provider<GetWishlistItem> getWishlistItemProvider,
      Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getWishlistItemProvider = getWishlistItemProvider;
    this.subscribeWishlistItemChangesProvider = subscribeWishlistItemChangesProvider;
    this.getSeenStartDateProvider = getSeenStartDateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public WishlistItemDetailsViewModel get() {
    // Arguments follow the view model constructor's parameter order: item lookup, change
    // subscription, seen start date. Any change to that constructor's signature must be mirrored
    // in newInstance and in this call.
    WishlistItemDetailsViewModel instance = newInstance(getWishlistItemProvider.get(), subscribeWishlistItemChangesProvider.get(), getSeenStartDateProvider.get());
    // Member injection starts only after the constructor has returned, so code in the view model's
    // constructor cannot rely on the snack or analytics members being set yet.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static WishlistItemDetailsViewModel_Factory create(
      Provider<GetWishlistItem> getWishlistItemProvider,
      Provider<SubscribeWishlistItemChanges> subscribeWishlistItemChangesProvider,
      Provider<GetSeenStartDate> getSeenStartDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WishlistItemDetailsViewModel_Factory(getWishlistItemProvider, subscribeWishlistItemChangesProvider, getSeenStartDateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model straight from ready dependencies and performs no member injection, so an
   * instance obtained only through this method does not have its three base members set here.
   */
  public static WishlistItemDetailsViewModel newInstance(GetWishlistItem getWishlistItem,
      SubscribeWishlistItemChanges subscribeWishlistItemChanges,
      GetSeenStartDate getSeenStartDate) {
    return new WishlistItemDetailsViewModel(getWishlistItem, subscribeWishlistItemChanges, getSeenStartDate);
  }
}
