/*
 * Supplies WelcomeStateDao objects to Dagger: create stores a SharedPreferences provider, and each
 * get call pulls preferences from it and hands them to newInstance, which constructs a new DAO.
 */
package app.pribedor.v2.data.local.welcome;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WelcomeStateDao_Factory implements Factory<WelcomeStateDao> {
  private final Provider<SharedPreferences> preferencesProvider;

  private WelcomeStateDao_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WelcomeStateDao get() {
    return newInstance(preferencesProvider.get());
  }

  public static WelcomeStateDao_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new WelcomeStateDao_Factory(preferencesProvider);
  }

  /**
   * Static, so a DAO can be built directly from a preferences object without going through a
   * provider.
   */
  public static WelcomeStateDao newInstance(SharedPreferences preferences) {
    return new WelcomeStateDao(preferences);
  }
}
