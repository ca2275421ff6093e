/*
 * Carries BindsModule's map key as a class-name string, with a typed static field that keeps
 * WelcomeScreenNavGraphViewModel referenced in the build.
 */
package app.pribedor.v2.presentation.welcome.navgraph;

public final class WelcomeScreenNavGraphViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WelcomeScreenNavGraphViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.welcome.navgraph.WelcomeScreenNavGraphViewModel";
}
