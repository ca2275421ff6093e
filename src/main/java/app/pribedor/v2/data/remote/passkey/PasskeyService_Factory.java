/*
 * Builds PasskeyService instances for Dagger, handing each one a ServiceHelper wrapped in
 * DoubleCheck.lazy so the helper is only resolved when the service first calls get on it.
 */
package app.pribedor.v2.data.remote.passkey;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasskeyService_Factory implements Factory<PasskeyService> {
  private final Provider<ServiceHelper> helperProvider;

  private PasskeyService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public PasskeyService get() {
    // The Lazy returned here caches the first helper it obtains, so later gets on it return that
    // same object.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static PasskeyService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new PasskeyService_Factory(helperProvider);
  }

  public static PasskeyService newInstance(Lazy<ServiceHelper> helper) {
    return new PasskeyService(helper);
  }
}
