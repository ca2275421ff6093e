/*
 * Builds WelcomeScreenNavGraphViewModel instances for Dagger. The constructor takes no arguments,
 * so get() supplies every dependency afterwards through MvvmViewModel_MembersInjector: first the
 * snack queue, then the snack clear, then event tracking. Each provider is asked once per get()
 * call.
 */
package app.pribedor.v2.presentation.welcome.navgraph;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * All three providers serve member injection only, since the view model's constructor takes
 * nothing.
 */
public final class WelcomeScreenNavGraphViewModel_Factory implements Factory<WelcomeScreenNavGraphViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private WelcomeScreenNavGraphViewModel_Factory(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call constructs a new view model; no instance is cached by this factory.
   */
  @Override
  public WelcomeScreenNavGraphViewModel get() {
    // Only the no-argument constructor runs here, so the injected members are unset until the
    // three calls below.
    WelcomeScreenNavGraphViewModel instance = newInstance();
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static WelcomeScreenNavGraphViewModel_Factory create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WelcomeScreenNavGraphViewModel_Factory(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Performs no member injection; callers using it directly must set the three members themselves.
   */
  public static WelcomeScreenNavGraphViewModel newInstance() {
    return new WelcomeScreenNavGraphViewModel();
  }
}
