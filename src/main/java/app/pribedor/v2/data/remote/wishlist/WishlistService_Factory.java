/*
 * Produces WishlistService instances for Dagger: get hands newInstance a DoubleCheck.lazy over the
 * ServiceHelper provider, so building the service does not resolve the helper until it is first
 * needed.
 */
package app.pribedor.v2.data.remote.wishlist;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WishlistService_Factory implements Factory<WishlistService> {
  private final Provider<ServiceHelper> helperProvider;

  private WishlistService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WishlistService get() {
    // The Lazy calls the provider at most once and returns the cached helper on every later get.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static WishlistService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new WishlistService_Factory(helperProvider);
  }

  public static WishlistService newInstance(Lazy<ServiceHelper> helper) {
    return new WishlistService(helper);
  }
}
