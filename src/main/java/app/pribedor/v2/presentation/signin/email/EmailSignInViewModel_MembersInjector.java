/*
 * Sets the three members handled by MvvmViewModel_MembersInjector on an EmailSignInViewModel that
 * already exists. It never calls the constructor, so RequestSignInEmail plays no part here.
 * create() stores the providers, and every injectMembers() call reads each provider again in a
 * fixed order: snack queue, snack clear, event tracking.
 */
package app.pribedor.v2.presentation.signin.email;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmailSignInViewModel_MembersInjector implements MembersInjector<EmailSignInViewModel> {
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private EmailSignInViewModel_MembersInjector(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Repeats the member steps of EmailSignInViewModel_Factory.get() without construction, so both
   * sequences should stay in the same order with the same providers.
   */
  @Override
  public void injectMembers(EmailSignInViewModel instance) {
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than this class, and because the constructor is
   * private this is the only way to build one.
   */
  public static MembersInjector<EmailSignInViewModel> create(
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EmailSignInViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }
}
