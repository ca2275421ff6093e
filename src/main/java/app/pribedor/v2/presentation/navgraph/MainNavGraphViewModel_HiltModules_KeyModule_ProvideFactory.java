/*
 * Supplies the key-set module's true flag as one shared Factory. get boxes the result of the
 * static provide. The holder class creates the single instance the first time create is called.
 */
package app.pribedor.v2.presentation.navgraph;

import dagger.internal.Factory;

public final class MainNavGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainNavGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainNavGraphViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MainNavGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainNavGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
