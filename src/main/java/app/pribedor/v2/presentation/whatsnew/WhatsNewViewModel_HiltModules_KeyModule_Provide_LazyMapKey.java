/*
 * Carries the view model's class name as the lazy key for the key-set entry.
 */
package app.pribedor.v2.presentation.whatsnew;

public final class WhatsNewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WhatsNewViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.whatsnew.WhatsNewViewModel";
}
