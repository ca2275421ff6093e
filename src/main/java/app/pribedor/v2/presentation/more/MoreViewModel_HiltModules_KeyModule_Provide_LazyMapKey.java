/*
 * Holds the string form of the class key for KeyModule's MoreViewModel key-set entry.
 */
package app.pribedor.v2.presentation.more;

public final class MoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.MoreViewModel";

  static MoreViewModel keepFieldType;
}
