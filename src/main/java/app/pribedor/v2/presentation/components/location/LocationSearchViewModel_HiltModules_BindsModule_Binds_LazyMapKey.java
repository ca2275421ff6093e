/*
 * Names the LocationSearchViewModel class as a string map key, with a field that keeps the type
 * referenced.
 */
package app.pribedor.v2.presentation.components.location;

public final class LocationSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LocationSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.location.LocationSearchViewModel";
}
