package app.pribedor.v2.presentation.todos.entries.mutate;

public final class MutateTodoEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal MutateTodoEntryViewModel's fully qualified name, or the lazy key no longer matches.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.entries.mutate.MutateTodoEntryViewModel";

  // Holds a reference to the view model type named by the lazy class key.
  static MutateTodoEntryViewModel keepFieldType;
}
