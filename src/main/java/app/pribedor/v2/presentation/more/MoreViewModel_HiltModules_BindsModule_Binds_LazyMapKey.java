/*
 * Holds the string form of the class key for BindsModule's MoreViewModel map entry.
 */
package app.pribedor.v2.presentation.more;

public final class MoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.MoreViewModel";

  static MoreViewModel keepFieldType;
}
