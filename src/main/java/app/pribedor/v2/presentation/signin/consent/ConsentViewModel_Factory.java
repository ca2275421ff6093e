/*
 * Builds ConsentViewModel instances for dependency injection. The constructor takes only the
 * consent-setting use case, which get reads from its provider. The snack queuing, snack clearing
 * and event tracking members are then set through MvvmViewModel_MembersInjector. The factory is
 * obtained only through create, and each get call returns a newly constructed, fully injected view
 * model.
 */
package app.pribedor.v2.presentation.signin.consent;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.consent.SetConsentState;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsentViewModel_Factory implements Factory<ConsentViewModel> {
  private final Provider<SetConsentState> setConsentStateProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ConsentViewModel_Factory(Provider<SetConsentState> setConsentStateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.setConsentStateProvider = setConsentStateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Constructed first with its single dependency. The three members injected below are still
    // unset while the ConsentViewModel constructor runs.
    ConsentViewModel instance = newInstance(setConsentStateProvider.get());
    // Same injection order as the sign-in factory: queue, clear, then track.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static ConsentViewModel_Factory create(
      Provider<SetConsentState> setConsentStateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ConsentViewModel_Factory(setConsentStateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds only the constructor part. Callers using this directly must inject the three members
   * themselves, for example with ConsentViewModel_MembersInjector.
   */
  public static ConsentViewModel newInstance(SetConsentState setConsentState) {
    return new ConsentViewModel(setConsentState);
  }
}
