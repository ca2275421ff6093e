/*
 * Builds OnboardingViewModel instances in two steps: constructor injection of the four user use
 * cases, then member injection of the snack-queue, snack-clear and analytics use cases. create
 * captures seven providers. Each get call asks every provider for a value and passes the first
 * four to newInstance. It then writes the other three through the static setters in
 * MvvmViewModel_MembersInjector before returning the view model.
 */
package app.pribedor.v2.presentation.onboarding;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SetPartnerNickname;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.UpdateName;
import app.pribedor.v2.domain.usecase.user.UpdateUserCalendarConfigurationState;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<UpdateName> updateNameProvider;

  private final Provider<SetPartnerNickname> setPartnerNicknameProvider;

  private final Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private OnboardingViewModel_Factory(Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<UpdateName> updateNameProvider,
      Provider<SetPartnerNickname> setPartnerNicknameProvider,
      Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.updateNameProvider = updateNameProvider;
    this.setPartnerNicknameProvider = setPartnerNicknameProvider;
    this.updateUserCalendarConfigurationStateProvider = updateUserCalendarConfigurationStateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Constructor arguments are resolved in parameter order. Every get call yields a separate
    // OnboardingViewModel, so any sharing depends on the caller keeping the instance.
    OnboardingViewModel instance = newInstance(subscribeUserChangesProvider.get(), updateNameProvider.get(), setPartnerNicknameProvider.get(), updateUserCalendarConfigurationStateProvider.get());
    // These members are written only after the constructor returns, so code in the constructor
    // runs without the values this factory supplies here.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // Returned only after all three member writes. If a provider throws, get stops and no instance
    // comes back.
    return instance;
  }

  /**
   * Public entry point, because the constructor is private. The providers are stored but not
   * called, so no dependency is resolved until get runs.
   */
  public static OnboardingViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<UpdateName> updateNameProvider,
      Provider<SetPartnerNickname> setPartnerNicknameProvider,
      Provider<UpdateUserCalendarConfigurationState> updateUserCalendarConfigurationStateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new OnboardingViewModel_Factory(subscribeUserChangesProvider, updateNameProvider, setPartnerNicknameProvider, updateUserCalendarConfigurationStateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from the four constructor dependencies only. A caller that uses it
   * directly gets no member injection unless it also applies OnboardingViewModel_MembersInjector.
   */
  public static OnboardingViewModel newInstance(SubscribeUserChanges subscribeUserChanges,
      UpdateName updateName, SetPartnerNickname setPartnerNickname,
      UpdateUserCalendarConfigurationState updateUserCalendarConfigurationState) {
    return new OnboardingViewModel(subscribeUserChanges, updateName, setPartnerNickname, updateUserCalendarConfigurationState);
  }
}
