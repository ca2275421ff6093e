/*
 * Supplies the key-set value true to Dagger by delegating to KeyModule.provide(). create() returns
 * one shared instance rather than a new factory each time.
 */
package app.pribedor.v2.presentation.components.error;

import dagger.internal.Factory;

public final class ErrorViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ErrorViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErrorViewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialized only when create() first touches it. JVM class
   * initialization then makes the one INSTANCE without explicit locking.
   */
  private static final class InstanceHolder {
    static final ErrorViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
