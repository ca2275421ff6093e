/*
 * Holds the fully qualified class name used as the KeyModule map key, with a typed field.
 */
package app.pribedor.v2.presentation.splash;

public final class SplashScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.splash.SplashScreenViewModel";

  static SplashScreenViewModel keepFieldType;
}
