/*
 * Builds AppResources objects for the dependency graph from a Context supplier. create keeps the
 * supplier, and each get call takes a Context from it and passes it to newInstance, so every call
 * constructs a new AppResources.
 */
package app.pribedor.v2.data.local.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppResources_Factory implements Factory<AppResources> {
  private final Provider<Context> contextProvider;

  private AppResources_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppResources get() {
    return newInstance(contextProvider.get());
  }

  public static AppResources_Factory create(Provider<Context> contextProvider) {
    return new AppResources_Factory(contextProvider);
  }

  public static AppResources newInstance(Context context) {
    return new AppResources(context);
  }
}
