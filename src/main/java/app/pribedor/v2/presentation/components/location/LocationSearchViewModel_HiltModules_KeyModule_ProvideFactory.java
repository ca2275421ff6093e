/*
 * Supplies KeyModule's constant true as a boxed Boolean. Both get() and the static provide()
 * delegate to KeyModule.provide, and create() always returns the same shared instance.
 */
package app.pribedor.v2.presentation.components.location;

import dagger.internal.Factory;

public final class LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates INSTANCE the first time create() touches it, and
   * the JVM makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
