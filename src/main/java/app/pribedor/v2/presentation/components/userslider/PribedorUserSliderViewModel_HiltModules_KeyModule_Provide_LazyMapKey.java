/*
 * Stores, as a string, the name behind KeyModule's lazy class key; the typed field keeps the
 * slider view model type referenced.
 */
package app.pribedor.v2.presentation.components.userslider;

public final class PribedorUserSliderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.userslider.PribedorUserSliderViewModel";

  static PribedorUserSliderViewModel keepFieldType;
}
