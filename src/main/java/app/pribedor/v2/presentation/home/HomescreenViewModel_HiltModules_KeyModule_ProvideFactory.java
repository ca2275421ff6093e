/*
 * Supplies HomescreenViewModel's key-set entry through one shared factory that delegates to
 * KeyModule.provide.
 */
package app.pribedor.v2.presentation.home;

import dagger.internal.Factory;

public final class HomescreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * INSTANCE is created when InstanceHolder is first accessed, which the JVM makes thread-safe
   * without locking.
   */
  public static HomescreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomescreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomescreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomescreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
