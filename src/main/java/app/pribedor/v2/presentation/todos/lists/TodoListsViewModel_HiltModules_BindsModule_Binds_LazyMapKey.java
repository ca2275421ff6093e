package app.pribedor.v2.presentation.todos.lists;

public final class TodoListsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class key name for: app.pribedor.v2.presentation.todos.lists.TodoListsViewModel
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.lists.TodoListsViewModel";

  /**
   * Never read; it ties the class type to the name above.
   */
  static TodoListsViewModel keepFieldType;
}
