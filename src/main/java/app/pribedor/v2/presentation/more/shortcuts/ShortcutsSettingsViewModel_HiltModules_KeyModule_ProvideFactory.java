/*
 * Supplies the key-set entry for ShortcutsSettingsViewModel as a boxed Boolean. It delegates to
 * KeyModule.provide, which always returns true.
 */
package app.pribedor.v2.presentation.more.shortcuts;

import dagger.internal.Factory;

public final class ShortcutsSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShortcutsSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShortcutsSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create first reads it, and every create call returns
   * that single stateless object.
   */
  private static final class InstanceHolder {
    static final ShortcutsSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortcutsSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
