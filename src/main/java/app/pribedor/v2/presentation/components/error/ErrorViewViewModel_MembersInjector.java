/*
 * Writes the three members that ErrorViewViewModel receives through MvvmViewModel_MembersInjector
 * into an object that already exists. It can therefore serve instances not produced by
 * ErrorViewViewModel_Factory.get(). injectMembers() resolves each provider once per call and
 * passes the values on in the same order the factory uses.
 */
package app.pribedor.v2.presentation.components.error;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ErrorViewViewModel_MembersInjector implements MembersInjector<ErrorViewViewModel> {
  /**
   * The providers are kept unresolved, so each injectMembers() call may receive different values
   * from them.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ErrorViewViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Running this on an object that came from the factory's get() sets all three members again with
   * newly requested provider values. A throwing provider leaves the earlier members set and the
   * later ones untouched.
   */
  @Override
  public void injectMembers(ErrorViewViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * This is the only way to build the injector, since its constructor is private. The providers
   * are stored without being called.
   */
  public static MembersInjector<ErrorViewViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ErrorViewViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
