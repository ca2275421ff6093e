/*
 * Supplies WidgetStateDao objects to Dagger: create keeps the SharedPreferences provider, and each
 * get call reads preferences from it and constructs a new DAO via newInstance.
 */
package app.pribedor.v2.data.local.widget;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetStateDao_Factory implements Factory<WidgetStateDao> {
  private final Provider<SharedPreferences> preferencesProvider;

  private WidgetStateDao_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WidgetStateDao get() {
    // The provider is queried on every call rather than once in the constructor, so which
    // preferences object arrives follows that binding's scope.
    return newInstance(preferencesProvider.get());
  }

  public static WidgetStateDao_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new WidgetStateDao_Factory(preferencesProvider);
  }

  public static WidgetStateDao newInstance(SharedPreferences preferences) {
    return new WidgetStateDao(preferences);
  }
}
