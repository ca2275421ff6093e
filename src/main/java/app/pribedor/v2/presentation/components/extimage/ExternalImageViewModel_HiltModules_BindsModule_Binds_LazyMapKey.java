/*
 * Holds the map key's class name as a string for the BindsModule entry, together with a static
 * field typed as the view model.
 */
package app.pribedor.v2.presentation.components.extimage;

public final class ExternalImageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExternalImageViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.extimage.ExternalImageViewModel";
}
