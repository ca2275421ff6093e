/*
 * Holds the same class-name key string for the KeyModule map entry as the BindsModule holder does.
 */
package app.pribedor.v2.presentation.components.badge;

public final class IconBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IconBadgeViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.badge.IconBadgeViewModel";
}
