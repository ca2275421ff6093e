/*
 * Records HomescreenViewModel's fully qualified class name as the string key for the binds-module
 * map entry.
 */
package app.pribedor.v2.presentation.home;

public final class HomescreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomescreenViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.home.HomescreenViewModel";
}
