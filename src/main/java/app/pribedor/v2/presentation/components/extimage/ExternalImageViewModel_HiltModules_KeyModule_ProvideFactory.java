/*
 * Supplies the key-set value true to Dagger by delegating to KeyModule.provide(). create() hands
 * back one shared factory instance instead of allocating a new one per call.
 */
package app.pribedor.v2.presentation.components.extimage;

import dagger.internal.Factory;

public final class ExternalImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExternalImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExternalImageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create() first loads it, and class initialization
   * guarantees a single instance across threads.
   */
  private static final class InstanceHolder {
    static final ExternalImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExternalImageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
