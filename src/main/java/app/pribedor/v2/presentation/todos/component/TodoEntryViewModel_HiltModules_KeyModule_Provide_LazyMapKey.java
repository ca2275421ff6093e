package app.pribedor.v2.presentation.todos.component;

public final class TodoEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same string as the Binds key, so both maps use one key for this class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.component.TodoEntryViewModel";

  static TodoEntryViewModel keepFieldType;
}
