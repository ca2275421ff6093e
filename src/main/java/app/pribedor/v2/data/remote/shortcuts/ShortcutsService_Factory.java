/*
 * Supplies ShortcutsService instances to Dagger: the stored ServiceHelper provider is wrapped in
 * DoubleCheck.lazy on each get and passed to newInstance, deferring the helper lookup until the
 * service needs it.
 */
package app.pribedor.v2.data.remote.shortcuts;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShortcutsService_Factory implements Factory<ShortcutsService> {
  private final Provider<ServiceHelper> helperProvider;

  private ShortcutsService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ShortcutsService get() {
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static ShortcutsService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new ShortcutsService_Factory(helperProvider);
  }

  /**
   * Static entry point for building the service directly from a Lazy the caller already has.
   */
  public static ShortcutsService newInstance(Lazy<ServiceHelper> helper) {
    return new ShortcutsService(helper);
  }
}
