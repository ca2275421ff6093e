/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> through one shared, stateless instance.
 * get() boxes the result of the static provide(), which delegates straight to the module.
 */
package app.pribedor.v2.presentation.components.userslider;

import dagger.internal.Factory;

public final class PribedorUserSliderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PribedorUserSliderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object. The holder class is initialised on first access, so the
    // JVM's class-loading rules create INSTANCE lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PribedorUserSliderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PribedorUserSliderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PribedorUserSliderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
