/*
 * Exposes KeyModule.provide() as a Factory of Boolean, shared through one instance created when
 * first needed.
 */
package app.pribedor.v2.presentation.splash;

import dagger.internal.Factory;

public final class SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean result is autoboxed to Boolean to fit the Factory interface.
    return provide();
  }

  public static SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first create() call, so the single instance is built
    // lazily and once, by class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SplashScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
