/*
 * Creates StateChangeService instances for Dagger from a ServiceHelper provider, which get wraps
 * in DoubleCheck.lazy before calling newInstance, so the helper is resolved on first use rather
 * than at construction.
 */
package app.pribedor.v2.data.remote.statechange;

import app.pribedor.v2.data.remote.ServiceHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StateChangeService_Factory implements Factory<StateChangeService> {
  private final Provider<ServiceHelper> helperProvider;

  private StateChangeService_Factory(Provider<ServiceHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public StateChangeService get() {
    // A new Lazy per call means two services from this factory never share a cached Lazy, even if
    // the helper binding returns one object.
    return newInstance(DoubleCheck.lazy(helperProvider));
  }

  public static StateChangeService_Factory create(Provider<ServiceHelper> helperProvider) {
    return new StateChangeService_Factory(helperProvider);
  }

  public static StateChangeService newInstance(Lazy<ServiceHelper> helper) {
    return new StateChangeService(helper);
  }
}
