/*
 * Names MainNavGraphViewModel as the lazy class key of the key-set entry, and keeps a typed null
 * field.
 */
package app.pribedor.v2.presentation.navgraph;

public final class MainNavGraphViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainNavGraphViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.navgraph.MainNavGraphViewModel";
}
