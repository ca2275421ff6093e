/*
 * Builds LocationService instances for Dagger from a PlacesClient provider and a
 * FusedLocationProviderClient provider. Unlike the helper-based factories, get resolves both
 * clients at once on every call and passes them straight to newInstance, so both must be
 * obtainable when the service is constructed.
 */
package app.pribedor.v2.data.remote.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationService_Factory implements Factory<LocationService> {
  private final Provider<PlacesClient> placesClientProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  private LocationService_Factory(Provider<PlacesClient> placesClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.placesClientProvider = placesClientProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public LocationService get() {
    // Both providers are queried again on each call; whether the same client objects come back
    // depends on how those bindings are scoped.
    return newInstance(placesClientProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static LocationService_Factory create(Provider<PlacesClient> placesClientProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new LocationService_Factory(placesClientProvider, fusedLocationProviderClientProvider);
  }

  /**
   * Lets callers that already hold both clients build the service without going through providers.
   */
  public static LocationService newInstance(PlacesClient placesClient,
      FusedLocationProviderClient fusedLocationProviderClient) {
    return new LocationService(placesClient, fusedLocationProviderClient);
  }
}
