/*
 * Builds UserNotificationEntryService instances for Dagger. get wraps the ServiceHelper provider
 * in DoubleCheck.lazy and hands it to newInstance, so constructing the service does not yet
 * resolve the helper; that happens on its first get.
 */
package app.pribedor.v2.data.remote.updates;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserNotificationEntryService_Factory implements Factory<UserNotificationEntryService> {
  private final Provider<ServiceHelper> helperProvider;

  private UserNotificationEntryService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserNotificationEntryService get() {
    // Every call yields a new service with its own Lazy, so helper caching is per service, not per
    // factory.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static UserNotificationEntryService_Factory create(
      Provider<ServiceHelper> helperProvider) {
    return new UserNotificationEntryService_Factory(helperProvider);
  }

  public static UserNotificationEntryService newInstance(Lazy<ServiceHelper> helper) {
    return new UserNotificationEntryService(helper);
  }
}
