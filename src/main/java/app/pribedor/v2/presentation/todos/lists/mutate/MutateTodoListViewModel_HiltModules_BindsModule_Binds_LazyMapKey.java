/*
 * Holds the class name used as the lazy map key for the BindsModule binding, with a
 * MutateTodoListViewModel-typed field that ties that name to the class.
 */
package app.pribedor.v2.presentation.todos.lists.mutate;

public final class MutateTodoListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class key name for: app.pribedor.v2.presentation.todos.lists.mutate.MutateTodoListViewModel
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.lists.mutate.MutateTodoListViewModel";

  static MutateTodoListViewModel keepFieldType;
}
