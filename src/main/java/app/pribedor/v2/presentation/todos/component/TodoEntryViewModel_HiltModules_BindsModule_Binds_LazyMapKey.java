package app.pribedor.v2.presentation.todos.component;

public final class TodoEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.component.TodoEntryViewModel";

  static TodoEntryViewModel keepFieldType;
}
