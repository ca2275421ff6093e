/*
 * Builds SubscriptionService instances for Dagger from three providers with mixed timing.
 * Purchases is wrapped in DoubleCheck.lazy, so it is only obtained when the service first uses it,
 * while the remote config and the package list are fetched right away inside get.
 */
package app.pribedor.v2.data.remote.subscription;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class SubscriptionService_Factory implements Factory<SubscriptionService> {
  private final Provider<Purchases> purchasesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Bound as a whole List of Package values; the service receives whatever list this binding
   * yields at the moment it is built.
   */
  private final Provider<List<Package>> packagesProvider;

  private SubscriptionService_Factory(Provider<Purchases> purchasesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<List<Package>> packagesProvider) {
    this.purchasesProvider = purchasesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.packagesProvider = packagesProvider;
  }

  @Override
  public SubscriptionService get() {
    // The Lazy caches the first Purchases it gets and returns it on later gets; each factory call
    // builds a fresh Lazy.
    return newInstance(DoubleCheck.lazy(purchasesProvider), remoteConfigProvider.get(), packagesProvider.get());
  }

  public static SubscriptionService_Factory create(Provider<Purchases> purchasesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<List<Package>> packagesProvider) {
    return new SubscriptionService_Factory(purchasesProvider, remoteConfigProvider, packagesProvider);
  }

  public static SubscriptionService newInstance(Lazy<Purchases> purchases,
      FirebaseRemoteConfig remoteConfig, List<Package> packages) {
    return new SubscriptionService(purchases, remoteConfig, packages);
  }
}
