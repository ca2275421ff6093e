/*
 * Builds VerifyEmailViewModel instances for Dagger from eight stored providers. get() resolves
 * five use cases and passes them to newInstance as constructor arguments. It then sets the
 * snack-queue, snack-clear and tracking members through MvvmViewModel_MembersInjector, so the view
 * model is complete only once get() returns. Every get() call asks each provider again and builds
 * a new view model; whether the use cases are shared depends on how the providers are scoped.
 */
package app.pribedor.v2.presentation.signin.email.verify;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink;
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink;
import app.pribedor.v2.domain.usecase.app.SubscribeDeepLinkChanges;
import app.pribedor.v2.domain.usecase.signin.ProcessSignInLink;
import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VerifyEmailViewModel_Factory implements Factory<VerifyEmailViewModel> {
  /**
   * The first five providers feed the constructor through newInstance, in the order they are
   * declared here.
   */
  private final Provider<GetLastDeepLink> getLastDeepLinkProvider;

  private final Provider<ProcessSignInLink> processSignInLinkProvider;

  private final Provider<SubscribeDeepLinkChanges> subscribeDeepLinkChangesProvider;

  private final Provider<RequestSignInEmail> requestSignInEmailProvider;

  private final Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider;

  /**
   * The last three providers are not constructor arguments; their values are set on the instance
   * after construction.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so a factory comes only from create(); it stores the providers without calling them,
   * so nothing resolves until get().
   */
  private VerifyEmailViewModel_Factory(Provider<GetLastDeepLink> getLastDeepLinkProvider,
      Provider<ProcessSignInLink> processSignInLinkProvider,
      Provider<SubscribeDeepLinkChanges> subscribeDeepLinkChangesProvider,
      Provider<RequestSignInEmail> requestSignInEmailProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getLastDeepLinkProvider = getLastDeepLinkProvider;
    this.processSignInLinkProvider = processSignInLinkProvider;
    this.subscribeDeepLinkChangesProvider = subscribeDeepLinkChangesProvider;
    this.requestSignInEmailProvider = requestSignInEmailProvider;
    this.clearStoredDeepLinkProvider = clearStoredDeepLinkProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public VerifyEmailViewModel get() {
    // Construction comes first and calls each of the five providers' get() once per call of this
    // method, in the order the view model's constructor declares its parameters.
    VerifyEmailViewModel instance = newInstance(getLastDeepLinkProvider.get(), processSignInLinkProvider.get(), subscribeDeepLinkChangesProvider.get(), requestSignInEmailProvider.get(), clearStoredDeepLinkProvider.get());
    // Member injection runs after the constructor returns, so code in the constructor cannot rely
    // on these three values yet; they are set in the order snack queue, snack clear, tracking.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps all eight providers in a new factory; the providers are kept for
   * later, not called here.
   */
  public static VerifyEmailViewModel_Factory create(
      Provider<GetLastDeepLink> getLastDeepLinkProvider,
      Provider<ProcessSignInLink> processSignInLinkProvider,
      Provider<SubscribeDeepLinkChanges> subscribeDeepLinkChangesProvider,
      Provider<RequestSignInEmail> requestSignInEmailProvider,
      Provider<ClearStoredDeepLink> clearStoredDeepLinkProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new VerifyEmailViewModel_Factory(getLastDeepLinkProvider, processSignInLinkProvider, subscribeDeepLinkChangesProvider, requestSignInEmailProvider, clearStoredDeepLinkProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model from already resolved use cases and sets no members, so a caller using
   * this directly must inject the snack and tracking members itself, for example with
   * VerifyEmailViewModel_MembersInjector.
   */
  public static VerifyEmailViewModel newInstance(GetLastDeepLink getLastDeepLink,
      ProcessSignInLink processSignInLink, SubscribeDeepLinkChanges subscribeDeepLinkChanges,
      RequestSignInEmail requestSignInEmail, ClearStoredDeepLink clearStoredDeepLink) {
    return new VerifyEmailViewModel(getLastDeepLink, processSignInLink, subscribeDeepLinkChanges, requestSignInEmail, clearStoredDeepLink);
  }
}
