/*
 * Builds ErrorViewViewModel objects for Dagger in two phases. The factory keeps six providers:
 * get() asks three of them for the constructor arguments, then asks the other three for values
 * that MvvmViewModel_MembersInjector writes into the new object. create() only wraps the
 * providers. newInstance() performs just the constructor step.
 */
package app.pribedor.v2.presentation.components.error;

import app.pribedor.v2.data.remote.support.IntercomService;
import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SignOut;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ErrorViewViewModel_Factory implements Factory<ErrorViewViewModel> {
  /**
   * None of the six providers is checked for null, so a null provider fails only when get()
   * reaches it.
   */
  private final Provider<SignOut> signOutProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<IntercomService> intercomServiceProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private ErrorViewViewModel_Factory(Provider<SignOut> signOutProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.signOutProvider = signOutProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.intercomServiceProvider = intercomServiceProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ErrorViewViewModel get() {
    // The constructor arguments must be resolved first, because the member values below can only
    // be written once the object exists.
    ErrorViewViewModel instance = newInstance(signOutProvider.get(), subscribeUserChangesProvider.get(), intercomServiceProvider.get());
    // The three members are set in a fixed order. If any provider throws, the exception leaves
    // get() and the half-filled instance is never returned.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private. No provider is
   * called until get() runs.
   */
  public static ErrorViewViewModel_Factory create(Provider<SignOut> signOutProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ErrorViewViewModel_Factory(signOutProvider, subscribeUserChangesProvider, intercomServiceProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Injects nothing, so the three inherited members stay unset unless the caller also runs
   * ErrorViewViewModel_MembersInjector.injectMembers() on the result.
   */
  public static ErrorViewViewModel newInstance(SignOut signOut,
      SubscribeUserChanges subscribeUserChanges, IntercomService intercomService) {
    return new ErrorViewViewModel(signOut, subscribeUserChanges, intercomService);
  }
}
