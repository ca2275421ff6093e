/*
 * Builds InviteService instances for Dagger: create keeps a ServiceHelper provider, and get wraps
 * it in DoubleCheck.lazy before calling newInstance, so the helper is not obtained until the
 * service first asks for it.
 */
package app.pribedor.v2.data.remote.invite;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteService_Factory implements Factory<InviteService> {
  private final Provider<ServiceHelper> helperProvider;

  private InviteService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public InviteService get() {
    // Each call makes a new Lazy, so every InviteService caches its own helper reference after its
    // first get.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static InviteService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new InviteService_Factory(helperProvider);
  }

  public static InviteService newInstance(Lazy<ServiceHelper> helper) {
    return new InviteService(helper);
  }
}
