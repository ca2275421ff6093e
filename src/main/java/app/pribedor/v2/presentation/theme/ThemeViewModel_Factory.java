/*
 * Builds ThemeViewModel instances from a theme-preference getter and a theme-change subscription,
 * then sets three more members through MvvmViewModel_MembersInjector. The static create method
 * stores five providers, and each get() call asks each of them for a value. The instance is
 * constructed first, and the snack queue, snack clear and analytics use cases are injected before
 * it is returned.
 */
package app.pribedor.v2.presentation.theme;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.preferences.GetThemePreference;
import app.pribedor.v2.domain.usecase.preferences.SubscribeToThemePreferenceChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<GetThemePreference> getThemePreferenceProvider;

  private final Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ThemeViewModel_Factory(Provider<GetThemePreference> getThemePreferenceProvider,
      Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getThemePreferenceProvider = getThemePreferenceProvider;
    this.subscribeToThemePreferenceChangesProvider = subscribeToThemePreferenceChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ThemeViewModel get() {
    // Both constructor arguments are passed positionally, so their order must match the
    // ThemeViewModel constructor.
    ThemeViewModel instance = newInstance(getThemePreferenceProvider.get(), subscribeToThemePreferenceChangesProvider.get());
    // These injections reach members declared for MvvmViewModel and must follow construction,
    // since they need the instance.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static ThemeViewModel_Factory create(
      Provider<GetThemePreference> getThemePreferenceProvider,
      Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ThemeViewModel_Factory(getThemePreferenceProvider, subscribeToThemePreferenceChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Uses only the two constructor values and does no member injection, so direct callers must set
   * the inherited members themselves.
   */
  public static ThemeViewModel newInstance(GetThemePreference getThemePreference,
      SubscribeToThemePreferenceChanges subscribeToThemePreferenceChanges) {
    return new ThemeViewModel(getThemePreference, subscribeToThemePreferenceChanges);
  }
}
