/*
 * Holds CategorySelectionViewModel's fully qualified name, the key string for the BindsModule map
 * entry.
 */
package app.pribedor.v2.presentation.components.category;

public final class CategorySelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CategorySelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.category.CategorySelectionViewModel";
}
