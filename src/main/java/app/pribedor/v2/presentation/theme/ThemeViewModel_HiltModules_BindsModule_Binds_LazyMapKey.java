/*
 * Holds the class-name string used as the lazy key for the binds entry, plus an unassigned static
 * field typed as ThemeViewModel.
 */
package app.pribedor.v2.presentation.theme;

public final class ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.theme.ThemeViewModel";

  static ThemeViewModel keepFieldType;
}
