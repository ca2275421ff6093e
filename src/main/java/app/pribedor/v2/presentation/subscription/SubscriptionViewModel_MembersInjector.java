/*
 * Sets the three members that SubscriptionViewModel inherits, the snack queue, snack clear and
 * analytics use cases, on an existing instance. The static create method stores three providers.
 * Each injectMembers call reads one value from every provider and hands them to
 * MvvmViewModel_MembersInjector. The factory in this package performs the same three injections
 * itself after construction.
 */
package app.pribedor.v2.presentation.subscription;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Covers only the inherited members; the six constructor dependencies are not handled here.
 */
public final class SubscriptionViewModel_MembersInjector implements MembersInjector<SubscriptionViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private SubscriptionViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Calls no constructor, so the instance passed in must already exist.
   */
  @Override
  public void injectMembers(SubscriptionViewModel instance) {
    // Provider get() runs on each call, so injecting the same instance twice overwrites its
    // members with whatever the providers return the second time.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Stores the three providers without calling them; any provider failure surfaces later, in
   * injectMembers.
   */
  public static MembersInjector<SubscriptionViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SubscriptionViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
