/*
 * Builds a TimezoneSearchViewModel each time get() is called. The location-data use case goes
 * through the constructor, and then the snack queue, snack clearing and event tracking members are
 * written onto the new object through MvvmViewModel_MembersInjector. The factory keeps providers
 * rather than values, so every get() asks each provider again. The constructor is private, so a
 * factory comes only from create(). newInstance() offers plain construction to callers that
 * already hold the use case.
 */
package app.pribedor.v2.presentation.components.timezone;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimezoneSearchViewModel_Factory implements Factory<TimezoneSearchViewModel> {
  /**
   * This is the only provider that feeds the constructor; the other three serve only the field
   * injection that follows it.
   */
  private final Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private TimezoneSearchViewModel_Factory(
      Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.loadTimezoneLocationDataProvider = loadTimezoneLocationDataProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public TimezoneSearchViewModel get() {
    // Construction has to come first, because the three inject calls below write into the object
    // returned here. If the use case provider throws, no instance exists and no member is
    // injected.
    TimezoneSearchViewModel instance = newInstance(loadTimezoneLocationDataProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static TimezoneSearchViewModel_Factory create(
      Provider<LoadTimezoneLocationData> loadTimezoneLocationDataProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new TimezoneSearchViewModel_Factory(loadTimezoneLocationDataProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Static, so the constructor can be reached without a factory or providers. It sets no members,
   * so the snack and tracking fields stay unset until something like
   * TimezoneSearchViewModel_MembersInjector fills them.
   */
  public static TimezoneSearchViewModel newInstance(
      LoadTimezoneLocationData loadTimezoneLocationData) {
    return new TimezoneSearchViewModel(loadTimezoneLocationData);
  }
}
