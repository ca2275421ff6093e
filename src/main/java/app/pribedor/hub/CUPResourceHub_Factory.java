/*
 * Builds CUPResourceHub objects for the dependency graph from a Context supplier. create keeps the
 * supplier, and each get call takes a Context from it and passes it to newInstance, so every call
 * constructs a new hub.
 */
package app.pribedor.hub;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CUPResourceHub_Factory implements Factory<CUPResourceHub> {
  private final Provider<Context> contextProvider;

  private CUPResourceHub_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CUPResourceHub get() {
    return newInstance(contextProvider.get());
  }

  public static CUPResourceHub_Factory create(Provider<Context> contextProvider) {
    return new CUPResourceHub_Factory(contextProvider);
  }

  public static CUPResourceHub newInstance(Context context) {
    return new CUPResourceHub(context);
  }
}
