/*
 * Supplies UserService instances to Dagger: the ServiceHelper provider is wrapped in
 * DoubleCheck.lazy on each get and passed to newInstance, postponing helper resolution until the
 * service uses it.
 */
package app.pribedor.v2.data.remote.user;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<ServiceHelper> helperProvider;

  private UserService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserService get() {
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static UserService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new UserService_Factory(helperProvider);
  }

  /**
   * Static so code already holding a Lazy can build the service without a factory instance.
   */
  public static UserService newInstance(Lazy<ServiceHelper> helper) {
    return new UserService(helper);
  }
}
