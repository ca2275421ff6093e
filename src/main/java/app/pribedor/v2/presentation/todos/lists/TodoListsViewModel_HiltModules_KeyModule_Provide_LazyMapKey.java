package app.pribedor.v2.presentation.todos.lists;

public final class TodoListsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class key name for: app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.lists.TodoListsViewModel";

  static TodoListsViewModel keepFieldType;
}
