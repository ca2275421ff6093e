/*
 * One shared factory supplies the key-set value. create() returns a singleton built lazily by its
 * holder class, and get() boxes the result of KeyModule.provide().
 */
package app.pribedor.v2.presentation.more.keydates;

import dagger.internal.Factory;

public final class KeyDatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeyDatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeyDatesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the holder's first use, inside create().
   */
  private static final class InstanceHolder {
    static final KeyDatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeyDatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
