/*
 * Carries BindsModule's map key as a class-name string, with a typed static field that keeps
 * QuickAddTodoViewModel referenced.
 */
package app.pribedor.v2.presentation.todos.quickadd;

public final class QuickAddTodoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static QuickAddTodoViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.todos.quickadd.QuickAddTodoViewModel";
}
