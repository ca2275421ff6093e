/*
 * Builds EnterSignInCodeViewModel instances. get() resolves SignInWithCode and
 * ClearStoredDeepLink, passes them to the two-argument constructor through newInstance, and then
 * sets the queue-snack, clear-snack and track-event members through MvvmViewModel_MembersInjector.
 * Those three members are not constructor parameters, so they reach the view model only after it
 * exists. The five providers are stored once by create() and read again on each get(), so every
 * call returns a new view model. The post-construction steps match
 * EnterSignInCodeViewModel_MembersInjector.injectMembers, and a change to either should be
 * reflected in the other.
 */
package app.pribedor.v2.presentation.signin.email.code;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink;
import app.pribedor.v2.domain.usecase.signin.SignInWithCode;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnterSignInCodeViewModel_Factory implements Factory<EnterSignInCodeViewModel> {
  private final Provider<SignInWithCode> signInWithCodeProvider;

  private final Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, leaving create() as the only entry; each provider is only stored here and is first
   * called inside get().
   */
  private EnterSignInCodeViewModel_Factory(Provider<SignInWithCode> signInWithCodeProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.signInWithCodeProvider = signInWithCodeProvider;
    this.clearStoredDeepLinkProvider = clearStoredDeepLinkProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EnterSignInCodeViewModel get() {
    // Both constructor dependencies are resolved before construction, in the constructor's
    // parameter order (sign-in first, deep-link clearing second); a failing provider here stops
    // get() before any view model exists.
    EnterSignInCodeViewModel instance = newInstance(signInWithCodeProvider.get(), clearStoredDeepLinkProvider.get());
    // Member injection starts only after the constructor returns, so code in the view model's
    // constructor cannot use these three members.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * The parameter order here must match the private constructor's, because each argument is
   * forwarded in that position with no check on which provider is which.
   */
  public static EnterSignInCodeViewModel_Factory create(
      Provider<SignInWithCode> signInWithCodeProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EnterSignInCodeViewModel_Factory(signInWithCodeProvider, clearStoredDeepLinkProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Takes the two constructor dependencies only; an instance made this way lacks the three
   * injected members until something sets them.
   */
  public static EnterSignInCodeViewModel newInstance(SignInWithCode signInWithCode,
      ClearStoredDeepLink clearStoredDeepLink) {
    return new EnterSignInCodeViewModel(signInWithCode, clearStoredDeepLink);
  }
}
