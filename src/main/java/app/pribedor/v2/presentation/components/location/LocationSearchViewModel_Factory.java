/*
 * Builds LocationSearchViewModel objects for Dagger from five stored providers. Each get() call
 * asks every provider once. The search and location use cases go to the constructor through
 * newInstance, and the snack and analytics use cases are set afterwards through
 * MvvmViewModel_MembersInjector. Construction must come first because those injector methods need
 * an existing instance. The constructor is private, so a factory can only be obtained through
 * create.
 */
package app.pribedor.v2.presentation.components.location;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.location.GetLocation;
import app.pribedor.v2.domain.usecase.location.SearchLocations;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  private final Provider<SearchLocations> searchLocationsProvider;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private LocationSearchViewModel_Factory(Provider<SearchLocations> searchLocationsProvider,
      Provider<GetLocation> getLocationProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.searchLocationsProvider = searchLocationsProvider;
    this.getLocationProvider = getLocationProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public LocationSearchViewModel get() {
    // Arguments follow the LocationSearchViewModel constructor order: search first, then
    // single-location lookup. Whether each value is shared or new depends on the provider passed
    // in.
    LocationSearchViewModel instance = newInstance(searchLocationsProvider.get(), getLocationProvider.get());
    // Runs after the constructor returns, so LocationSearchViewModel's constructor runs before
    // these base members are set.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the providers in a new factory without calling any of them.
   */
  public static LocationSearchViewModel_Factory create(
      Provider<SearchLocations> searchLocationsProvider, Provider<GetLocation> getLocationProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new LocationSearchViewModel_Factory(searchLocationsProvider, getLocationProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Construction only. Callers using this directly must still set the three MvvmViewModel members
   * themselves.
   */
  public static LocationSearchViewModel newInstance(SearchLocations searchLocations,
      GetLocation getLocation) {
    return new LocationSearchViewModel(searchLocations, getLocation);
  }
}
