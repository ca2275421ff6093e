/*
 * Builds CUPPermissionChecker objects for the dependency graph from a Context supplier. create
 * keeps the supplier, and each get call takes a Context from it and hands it to newInstance, which
 * runs the constructor, so every call yields a new checker.
 */
package app.pribedor.hub;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CUPPermissionChecker_Factory implements Factory<CUPPermissionChecker> {
  private final Provider<Context> contextProvider;

  private CUPPermissionChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CUPPermissionChecker get() {
    return newInstance(contextProvider.get());
  }

  public static CUPPermissionChecker_Factory create(Provider<Context> contextProvider) {
    return new CUPPermissionChecker_Factory(contextProvider);
  }

  public static CUPPermissionChecker newInstance(Context context) {
    return new CUPPermissionChecker(context);
  }
}
