/*
 * Sets three values onto an already constructed MutateWishlistItemViewModel, drawing each from its
 * own provider and handing it to MvvmViewModel_MembersInjector. These are the same three steps
 * that finish the factory's get(), made available for instances built some other way.
 */
package app.pribedor.v2.presentation.wishlist.mutateitem;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MutateWishlistItemViewModel_MembersInjector implements MembersInjector<MutateWishlistItemViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Stores the providers unresolved, so each call to injectMembers asks them again.
   */
  private MutateWishlistItemViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers reach only injectMembers.
   */
  public static MembersInjector<MutateWishlistItemViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateWishlistItemViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  @Override
  public void injectMembers(MutateWishlistItemViewModel instance) {
    // The instance must already exist. The setters run in a fixed order: snack queue, then snack
    // clearing, then tracking. If a provider throws, the setters after it do not run.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }
}
