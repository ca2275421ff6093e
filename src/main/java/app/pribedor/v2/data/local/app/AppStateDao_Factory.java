/*
 * Builds AppStateDao objects for the dependency graph from a SharedPreferences supplier. create
 * keeps the supplier, and each get call takes a SharedPreferences from it and passes it to
 * newInstance, which runs the constructor, so every call yields a new dao.
 */
package app.pribedor.v2.data.local.app;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppStateDao_Factory implements Factory<AppStateDao> {
  private final Provider<SharedPreferences> preferencesProvider;

  private AppStateDao_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppStateDao get() {
    return newInstance(preferencesProvider.get());
  }

  public static AppStateDao_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AppStateDao_Factory(preferencesProvider);
  }

  public static AppStateDao newInstance(SharedPreferences preferences) {
    return new AppStateDao(preferences);
  }
}
