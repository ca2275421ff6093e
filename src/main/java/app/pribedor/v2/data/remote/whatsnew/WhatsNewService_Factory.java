/*
 * Builds WhatsNewService instances for Dagger, wrapping the stored ServiceHelper provider in
 * DoubleCheck.lazy so the helper is obtained only on the service's first get call.
 */
package app.pribedor.v2.data.remote.whatsnew;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhatsNewService_Factory implements Factory<WhatsNewService> {
  private final Provider<ServiceHelper> helperProvider;

  private WhatsNewService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public WhatsNewService get() {
    // Each call wraps the provider anew, so every returned service holds a separate Lazy with its
    // own cached helper.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static WhatsNewService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new WhatsNewService_Factory(helperProvider);
  }

  public static WhatsNewService newInstance(Lazy<ServiceHelper> helper) {
    return new WhatsNewService(helper);
  }
}
