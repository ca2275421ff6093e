/*
 * Supplies the boolean that KeyModule contributes for CustomColorsViewModel, as a shared Dagger
 * factory with no state whose get() always returns true.
 */
package app.pribedor.v2.presentation.more.customcolors;

import dagger.internal.Factory;

public final class CustomColorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call. The holder class is initialized once, on first use,
   * and the JVM makes that thread-safe.
   */
  public static CustomColorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so whatever that method returns is what get() boxes and hands
   * back.
   */
  public static boolean provide() {
    return CustomColorsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CustomColorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomColorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
