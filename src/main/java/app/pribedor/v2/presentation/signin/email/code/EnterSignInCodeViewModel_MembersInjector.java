/*
 * Fills the members of an existing EnterSignInCodeViewModel that MvvmViewModel_MembersInjector
 * manages: snack queueing, snack clearing and event tracking. SignInWithCode and
 * ClearStoredDeepLink are constructor-only, so they never pass through here. create() captures the
 * three providers, and each injectMembers() call asks every provider again, in the same order used
 * by EnterSignInCodeViewModel_Factory.get().
 */
package app.pribedor.v2.presentation.signin.email.code;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EnterSignInCodeViewModel_MembersInjector implements MembersInjector<EnterSignInCodeViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private EnterSignInCodeViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Mirrors the three post-construction steps of EnterSignInCodeViewModel_Factory.get(); keeping
   * both in step means a view model gets the same members whichever path created it.
   */
  @Override
  public void injectMembers(EnterSignInCodeViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Exposes only the MembersInjector interface, and as the constructor is private this method is
   * the sole way to obtain one.
   */
  public static MembersInjector<EnterSignInCodeViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EnterSignInCodeViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
