/*
 * Builds SignInViewModel instances for dependency injection from eleven providers held in final
 * fields. Eight of them feed the view model's constructor through newInstance. The other three
 * handle queuing snack notifications, clearing them and tracking events; they are set afterwards
 * through MvvmViewModel_MembersInjector. The factory is obtained only through the static create
 * method, and each get call constructs a fresh view model before filling those three members in a
 * fixed order.
 */
package app.pribedor.v2.presentation.signin;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.EvictCachedImage;
import app.pribedor.v2.domain.usecase.consent.GetConsentState;
import app.pribedor.v2.domain.usecase.consent.IsGdpr;
import app.pribedor.v2.domain.usecase.passkey.LoginWithPasskey;
import app.pribedor.v2.domain.usecase.signin.GetProviderFromEmail;
import app.pribedor.v2.domain.usecase.signin.SignInWithCode;
import app.pribedor.v2.domain.usecase.signin.SignInWithUserConnection;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Only get reads the providers. Building the factory reads none of them, so no dependency is
 * resolved until a view model is requested.
 */
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<SignInWithCode> signInWithCodeProvider;

  private final Provider<SignInWithUserConnection> signInWithUserConnectionProvider;

  private final Provider<GetProviderFromEmail> getProviderFromEmailProvider;

  private final Provider<IsGdpr> isGdprProvider;

  private final Provider<GetConsentState> getConsentStateProvider;

  private final Provider<GoogleSignInOptions> gsoProvider;

  private final Provider<EvictCachedImage> evictCachedImageProvider;

  private final Provider<LoginWithPasskey> loginWithPasskeyProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so callers go through create. It only stores the providers and calls none of them.
   */
  private SignInViewModel_Factory(Provider<SignInWithCode> signInWithCodeProvider,
      Provider<SignInWithUserConnection> signInWithUserConnectionProvider,
      Provider<GetProviderFromEmail> getProviderFromEmailProvider, Provider<IsGdpr> isGdprProvider,
      Provider<GetConsentState> getConsentStateProvider, Provider<GoogleSignInOptions> gsoProvider,
      Provider<EvictCachedImage> evictCachedImageProvider,
      Provider<LoginWithPasskey> loginWithPasskeyProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.signInWithCodeProvider = signInWithCodeProvider;
    this.signInWithUserConnectionProvider = signInWithUserConnectionProvider;
    this.getProviderFromEmailProvider = getProviderFromEmailProvider;
    this.isGdprProvider = isGdprProvider;
    this.getConsentStateProvider = getConsentStateProvider;
    this.gsoProvider = gsoProvider;
    this.evictCachedImageProvider = evictCachedImageProvider;
    this.loginWithPasskeyProvider = loginWithPasskeyProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public SignInViewModel get() {
    // Each provider is asked for its value at this moment. newInstance passes the values by
    // position, so their order here must match the SignInViewModel constructor's parameter order.
    SignInViewModel instance = newInstance(signInWithCodeProvider.get(), signInWithUserConnectionProvider.get(), getProviderFromEmailProvider.get(), isGdprProvider.get(), getConsentStateProvider.get(), gsoProvider.get(), evictCachedImageProvider.get(), loginWithPasskeyProvider.get());
    // Member injection runs only after the constructor has returned. Code inside the
    // SignInViewModel constructor therefore cannot use the snack or tracking members, which are
    // still unset at that point.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // The factory keeps no reference to the instance it returns; the variable is local.
    return instance;
  }

  /**
   * Wraps the providers without calling any of them. The argument order matches the private
   * constructor, which assigns each provider to the field of the same type.
   */
  public static SignInViewModel_Factory create(
      Provider<SignInWithCode> signInWithCodeProvider,
      Provider<SignInWithUserConnection> signInWithUserConnectionProvider,
      Provider<GetProviderFromEmail> getProviderFromEmailProvider, Provider<IsGdpr> isGdprProvider,
      Provider<GetConsentState> getConsentStateProvider, Provider<GoogleSignInOptions> gsoProvider,
      Provider<EvictCachedImage> evictCachedImageProvider,
      Provider<LoginWithPasskey> loginWithPasskeyProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new SignInViewModel_Factory(signInWithCodeProvider, signInWithUserConnectionProvider, getProviderFromEmailProvider, isGdprProvider, getConsentStateProvider, gsoProvider, evictCachedImageProvider, loginWithPasskeyProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls only the constructor with the eight constructor dependencies. A view model built here
   * has its three snack and tracking members unset until a members injector is applied.
   */
  public static SignInViewModel newInstance(SignInWithCode signInWithCode,
      SignInWithUserConnection signInWithUserConnection, GetProviderFromEmail getProviderFromEmail,
      IsGdpr isGdpr, GetConsentState getConsentState, GoogleSignInOptions gso,
      EvictCachedImage evictCachedImage, LoginWithPasskey loginWithPasskey) {
    return new SignInViewModel(signInWithCode, signInWithUserConnection, getProviderFromEmail, isGdpr, getConsentState, gso, evictCachedImage, loginWithPasskey);
  }
}
