/*
 * Serves the key-set entry from AlertEntryViewModel_HiltModules.KeyModule. get and provide both
 * return KeyModule.provide, which is true. create hands back one shared instance, built when
 * InstanceHolder is first initialized.
 */
package app.pribedor.v2.presentation.alerts.components;

import dagger.internal.Factory;

/**
 * @see AlertEntryViewModel_HiltModules.KeyModule
 */
public final class AlertEntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlertEntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlertEntryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AlertEntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertEntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
