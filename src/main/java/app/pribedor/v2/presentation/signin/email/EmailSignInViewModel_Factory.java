/*
 * Builds EmailSignInViewModel instances: get() takes a RequestSignInEmail from its provider and
 * passes it to the constructor through newInstance. It then fills three more members (snack
 * queueing, snack clearing and event tracking) through MvvmViewModel_MembersInjector. The four
 * providers are fixed when create() builds the factory and are read again on every get(), so each
 * call yields a new view model. The member-setting sequence matches
 * EmailSignInViewModel_MembersInjector.injectMembers, so a change to one should be made in the
 * other.
 */
package app.pribedor.v2.presentation.signin.email;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmailSignInViewModel_Factory implements Factory<EmailSignInViewModel> {
  private final Provider<RequestSignInEmail> requestSignInEmailProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so create() is the only way to obtain a factory; the providers are only stored here
   * and none is called until get().
   */
  private EmailSignInViewModel_Factory(Provider<RequestSignInEmail> requestSignInEmailProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.requestSignInEmailProvider = requestSignInEmailProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EmailSignInViewModel get() {
    // Construction comes first and the three members are set only after the constructor has
    // returned, so the view model's constructor cannot rely on them being present.
    EmailSignInViewModel instance = newInstance(requestSignInEmailProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without resolving any of them, so a missing or failing binding shows up
   * only when get() runs.
   */
  public static EmailSignInViewModel_Factory create(
      Provider<RequestSignInEmail> requestSignInEmailProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EmailSignInViewModel_Factory(requestSignInEmailProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Supplies only the constructor argument, so an instance built this way has its snack and
   * tracking members unset until they are injected separately.
   */
  public static EmailSignInViewModel newInstance(RequestSignInEmail requestSignInEmail) {
    return new EmailSignInViewModel(requestSignInEmail);
  }
}
