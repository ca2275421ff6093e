/*
 * Creates UploadService instances for Dagger, giving each a DoubleCheck.lazy over the stored
 * ServiceHelper provider so the helper is fetched only when the service first requests it.
 */
package app.pribedor.v2.data.remote.upload;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadService_Factory implements Factory<UploadService> {
  private final Provider<ServiceHelper> helperProvider;

  private UploadService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UploadService get() {
    // Once that first request runs the provider, the Lazy keeps the result and returns it to later
    // callers.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static UploadService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new UploadService_Factory(helperProvider);
  }

  public static UploadService newInstance(Lazy<ServiceHelper> helper) {
    return new UploadService(helper);
  }
}
