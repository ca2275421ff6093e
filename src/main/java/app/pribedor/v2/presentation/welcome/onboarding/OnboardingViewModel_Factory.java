/*
 * Builds OnboardingViewModel instances for the injection graph: create stores four providers, and
 * each get call constructs a new view model with the welcome-saving use case, then sets its three
 * inherited members through MvvmViewModel_MembersInjector. Construction comes before member
 * injection, so the view model's constructor cannot rely on the snack-queue, snack-clear or
 * tracking members being set yet.
 */
package app.pribedor.v2.presentation.welcome.onboarding;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.welcome.SaveCompletedWelcome;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SaveCompletedWelcome> saveCompletedWelcomeProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given and none is
   * called until get.
   */
  private OnboardingViewModel_Factory(Provider<SaveCompletedWelcome> saveCompletedWelcomeProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveCompletedWelcomeProvider = saveCompletedWelcomeProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Every get call asks each provider again, so whether two view models share a use case depends
    // on how those providers are scoped, not on this factory.
    OnboardingViewModel instance = newInstance(saveCompletedWelcomeProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // A provider that throws stops get here, and the caller receives no instance at all.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static OnboardingViewModel_Factory create(
      Provider<SaveCompletedWelcome> saveCompletedWelcomeProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new OnboardingViewModel_Factory(saveCompletedWelcomeProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from an already resolved use case without touching any provider; the
   * result has none of its inherited members set.
   */
  public static OnboardingViewModel newInstance(SaveCompletedWelcome saveCompletedWelcome) {
    return new OnboardingViewModel(saveCompletedWelcome);
  }
}
