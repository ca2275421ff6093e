/*
 * Holds the fully qualified class name used as the string key for the KeyModule key-set entry; the
 * typed field ties it to SearchViewModel.
 */
package app.pribedor.v2.presentation.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.search.SearchViewModel";

  @SuppressWarnings("unused")
  static SearchViewModel keepFieldType;
}
