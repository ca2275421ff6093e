/*
 * Builds a new ConnectExternalCalendarButtonsViewModel on each get() call. The constructor takes
 * only GetExternalOAuthUrl. The snack queue, snack clearing and event tracking members are then
 * set on the finished instance through MvvmViewModel_MembersInjector, in the same order as for the
 * calendar connections view model.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calendar.GetExternalOAuthUrl;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectExternalCalendarButtonsViewModel_Factory implements Factory<ConnectExternalCalendarButtonsViewModel> {
  /**
   * The only provider whose value reaches the constructor; the other three feed member injection.
   */
  private final Provider<GetExternalOAuthUrl> getExternalOAuthUrlProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Only stores the four providers, so no dependency is resolved before get().
   */
  private ConnectExternalCalendarButtonsViewModel_Factory(
      Provider<GetExternalOAuthUrl> getExternalOAuthUrlProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getExternalOAuthUrlProvider = getExternalOAuthUrlProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ConnectExternalCalendarButtonsViewModel get() {
    // Construction comes first because the member setters below need an existing object.
    ConnectExternalCalendarButtonsViewModel instance = newInstance(getExternalOAuthUrlProvider.get());
    // Each of these three providers is asked once per get() call.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers in a new factory instance.
   */
  public static ConnectExternalCalendarButtonsViewModel_Factory create(
      Provider<GetExternalOAuthUrl> getExternalOAuthUrlProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ConnectExternalCalendarButtonsViewModel_Factory(getExternalOAuthUrlProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the object without member injection, so the snack and tracking members stay unset
   * unless a caller injects them.
   */
  public static ConnectExternalCalendarButtonsViewModel newInstance(
      GetExternalOAuthUrl getExternalOAuthUrl) {
    return new ConnectExternalCalendarButtonsViewModel(getExternalOAuthUrl);
  }
}
