/*
 * Builds SplashScreenViewModel instances for Dagger from six stored providers. get() resolves the
 * user-change, user-account-change and welcome-check use cases and passes them through newInstance
 * to the constructor. It then sets the snack-queue, snack-clear and tracking members with
 * MvvmViewModel_MembersInjector. Each get() call asks every provider again and returns a new view
 * model.
 */
package app.pribedor.v2.presentation.splash;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.welcome.HasCompletedWelcome;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  /**
   * The first three providers feed the constructor, in this order.
   */
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider;

  private final Provider<HasCompletedWelcome> hasCompletedWelcomeProvider;

  /**
   * The last three providers supply members set after construction, not constructor arguments.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so a factory comes only from create(); nothing is resolved until get().
   */
  private SplashScreenViewModel_Factory(Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider,
      Provider<HasCompletedWelcome> hasCompletedWelcomeProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeFirebaseUserChangesProvider = subscribeFirebaseUserChangesProvider;
    this.hasCompletedWelcomeProvider = hasCompletedWelcomeProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // Construction happens first; the three provider values are passed in the constructor's
    // parameter order.
    SplashScreenViewModel instance = newInstance(subscribeUserChangesProvider.get(), subscribeFirebaseUserChangesProvider.get(), hasCompletedWelcomeProvider.get());
    // These members are set only after the constructor returns, so the constructor body cannot use
    // them.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the six providers in a new factory without calling any of them.
   */
  public static SplashScreenViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider,
      Provider<HasCompletedWelcome> hasCompletedWelcomeProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SplashScreenViewModel_Factory(subscribeUserChangesProvider, subscribeFirebaseUserChangesProvider, hasCompletedWelcomeProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model with no member injection, so a direct caller must set the snack and
   * tracking members itself.
   */
  public static SplashScreenViewModel newInstance(SubscribeUserChanges subscribeUserChanges,
      SubscribeFirebaseUserChanges subscribeFirebaseUserChanges,
      HasCompletedWelcome hasCompletedWelcome) {
    return new SplashScreenViewModel(subscribeUserChanges, subscribeFirebaseUserChanges, hasCompletedWelcome);
  }
}
