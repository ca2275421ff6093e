/*
 * Wraps KeyModule.provide as a Factory of Boolean; create returns one shared instance kept in a
 * nested holder class, since the factory has no state.
 */
package app.pribedor.v2.presentation.whatsnew;

import dagger.internal.Factory;

public final class WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhatsNewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is initialized on first access, which happens the first time create
   * runs.
   */
  private static final class InstanceHolder {
    static final WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatsNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
