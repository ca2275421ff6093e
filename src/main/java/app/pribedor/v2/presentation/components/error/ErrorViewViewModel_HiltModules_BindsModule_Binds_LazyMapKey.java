/*
 * Holds the map key's class name as a string for the BindsModule entry, plus a static field of the
 * view model's type.
 */
package app.pribedor.v2.presentation.components.error;

public final class ErrorViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ErrorViewViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.error.ErrorViewViewModel";
}
