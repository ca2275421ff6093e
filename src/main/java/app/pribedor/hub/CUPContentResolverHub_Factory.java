/*
 * Builds CUPContentResolverHub objects for the dependency graph from a Context supplier. create
 * keeps the supplier, and each get call takes a Context from it and passes it to newInstance,
 * which runs the constructor, so every call yields a new hub.
 */
package app.pribedor.hub;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CUPContentResolverHub_Factory implements Factory<CUPContentResolverHub> {
  private final Provider<Context> contextProvider;

  private CUPContentResolverHub_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CUPContentResolverHub get() {
    return newInstance(contextProvider.get());
  }

  public static CUPContentResolverHub_Factory create(Provider<Context> contextProvider) {
    return new CUPContentResolverHub_Factory(contextProvider);
  }

  public static CUPContentResolverHub newInstance(Context context) {
    return new CUPContentResolverHub(context);
  }
}
