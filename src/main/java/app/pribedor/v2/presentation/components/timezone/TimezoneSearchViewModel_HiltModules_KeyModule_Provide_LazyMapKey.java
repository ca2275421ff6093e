/*
 * Stores, as a string, the name behind KeyModule's lazy class key; the typed field keeps the view
 * model type referenced.
 */
package app.pribedor.v2.presentation.components.timezone;

public final class TimezoneSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.timezone.TimezoneSearchViewModel";

  static TimezoneSearchViewModel keepFieldType;
}
