/*
 * Holds the class-name key string for the KeyModule map entry, the same name the BindsModule
 * holder uses.
 */
package app.pribedor.v2.presentation.components.category;

public final class CategorySelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CategorySelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.category.CategorySelectionViewModel";
}
