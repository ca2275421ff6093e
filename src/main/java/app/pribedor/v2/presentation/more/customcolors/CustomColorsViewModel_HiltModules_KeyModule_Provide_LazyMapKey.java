/*
 * Holds the string form of the lazy class key that KeyModule uses for CustomColorsViewModel, next
 * to a field typed as that class.
 */
package app.pribedor.v2.presentation.more.customcolors;

public final class CustomColorsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CustomColorsViewModel keepFieldType;

  /**
   * Equals the view model's fully qualified name and matches the string kept for BindsModule.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.customcolors.CustomColorsViewModel";
}
