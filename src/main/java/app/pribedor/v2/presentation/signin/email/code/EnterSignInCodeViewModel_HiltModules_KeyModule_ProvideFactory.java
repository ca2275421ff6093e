/*
 * Acts as a Boolean factory that always yields true by delegating to
 * EnterSignInCodeViewModel_HiltModules.KeyModule.provide(). Every create() call returns the same
 * stateless instance, built lazily through the nested holder class.
 */
package app.pribedor.v2.presentation.signin.email.code;

import dagger.internal.Factory;

public final class EnterSignInCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnterSignInCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnterSignInCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loading this nested class is deferred until create() first touches INSTANCE, and the JVM
   * guarantees the initializer runs once.
   */
  private static final class InstanceHolder {
    static final EnterSignInCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterSignInCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
