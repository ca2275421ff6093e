package app.pribedor.v2.presentation.todos.detail;

public final class TodoDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.detail.TodoDetailViewModel";

  static TodoDetailViewModel keepFieldType;
}
