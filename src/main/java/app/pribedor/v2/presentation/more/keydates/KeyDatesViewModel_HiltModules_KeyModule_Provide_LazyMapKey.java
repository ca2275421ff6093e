/*
 * String copy of the ViewModel's class name; it must match that class's package and name.
 */
package app.pribedor.v2.presentation.more.keydates;

public final class KeyDatesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static KeyDatesViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.keydates.KeyDatesViewModel";
}
