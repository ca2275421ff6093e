package app.pribedor.v2.presentation.todos.component.header;

public final class TodosHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same string as the Binds key, so both maps use one key for this class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.component.header.TodosHeaderViewModel";

  static TodosHeaderViewModel keepFieldType;
}
