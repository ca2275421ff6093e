/*
 * Fills the three members MutateWishlistViewModel inherits from MvvmViewModel on an existing
 * instance. It repeats exactly the member steps that the factory's get runs after construction.
 * The providers are stored at create time and asked again on every injectMembers call, so repeated
 * injection may receive different objects if those providers are unscoped.
 */
package app.pribedor.v2.presentation.wishlist.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MutateWishlistViewModel_MembersInjector implements MembersInjector<MutateWishlistViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private MutateWishlistViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Injects snack queue, snack clear and event tracking in that order. An exception from any
   * provider stops the later steps and leaves the instance partly injected. The constructor
   * dependencies are not touched here.
   */
  @Override
  public void injectMembers(MutateWishlistViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the injector as the MembersInjector interface. Nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<MutateWishlistViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateWishlistViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
