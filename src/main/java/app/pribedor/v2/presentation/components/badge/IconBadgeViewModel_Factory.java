/*
 * Builds IconBadgeViewModel objects for Dagger. get() takes a SubscribeUserChanges and a
 * SubscribeCustomColorChanges from their providers and passes them to the constructor through
 * newInstance. It then sets the three members inherited from the MvvmViewModel framework (snack
 * queueing, snack clearing and event tracking) through MvvmViewModel_MembersInjector before
 * returning the object. Every call to get() asks each provider again, so whether dependencies are
 * shared between view models depends on how those providers are scoped.
 */
package app.pribedor.v2.presentation.components.badge;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IconBadgeViewModel_Factory implements Factory<IconBadgeViewModel> {
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private IconBadgeViewModel_Factory(Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public IconBadgeViewModel get() {
    // Constructor arguments are resolved first, and the member setters below only run once the
    // object exists, so the constructor cannot use the snack or tracking members.
    IconBadgeViewModel instance = newInstance(subscribeUserChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // IconBadgeViewModel_MembersInjector.injectMembers runs the same three setters in the same
    // order, so a change to the inherited members affects both places.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Only stores the five providers; none of them is called until get() runs.
   */
  public static IconBadgeViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new IconBadgeViewModel_Factory(subscribeUserChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model from ready dependencies without running any of the member setters; get()
   * adds those afterwards.
   */
  public static IconBadgeViewModel newInstance(SubscribeUserChanges subscribeUserChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new IconBadgeViewModel(subscribeUserChanges, subscribeCustomColorChanges);
  }
}
