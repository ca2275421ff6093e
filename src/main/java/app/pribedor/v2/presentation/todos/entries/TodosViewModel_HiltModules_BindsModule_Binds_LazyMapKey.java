package app.pribedor.v2.presentation.todos.entries;

public final class TodosViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.entries.TodosViewModel";

  // Holds a reference to the view model type named by the lazy class key.
  static TodosViewModel keepFieldType;
}
