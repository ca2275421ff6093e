package app.pribedor.v2.presentation.todos.component.header;

public final class TodosHeaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.component.header.TodosHeaderViewModel";

  static TodosHeaderViewModel keepFieldType;
}
