/*
 * Fills the three members WishlistsViewModel inherits from MvvmViewModel on an instance that
 * already exists. It makes the same three MvvmViewModel_MembersInjector calls the factory's get
 * makes after construction. The providers are fixed at create time and are asked again on every
 * injectMembers call.
 */
package app.pribedor.v2.presentation.wishlist.lists;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WishlistsViewModel_MembersInjector implements MembersInjector<WishlistsViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private WishlistsViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * The order is snack queue, then snack clear, then event tracking. If a provider throws, the
   * calls after it are skipped and the instance is left only partly injected. The constructor
   * dependencies are not touched here.
   */
  @Override
  public void injectMembers(WishlistsViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface, so callers depend only on
   * injectMembers. No provider is called until injection runs.
   */
  public static MembersInjector<WishlistsViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WishlistsViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
