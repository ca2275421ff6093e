/*
 * Dagger factory for KeyModule's marker entry. get() boxes the boolean that provide() obtains from
 * KeyModule.provide(), so every call yields true.
 */
package app.pribedor.v2.presentation.welcome.navgraph;

import dagger.internal.Factory;

public final class WelcomeScreenNavGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same INSTANCE every time. The factory holds no state, so one object can serve all
   * callers.
   */
  public static WelcomeScreenNavGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WelcomeScreenNavGraphViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and JVM class
   * initialization guarantees the creation happens once.
   */
  private static final class InstanceHolder {
    static final WelcomeScreenNavGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeScreenNavGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
