package app.pribedor.v2.presentation.chat.attachment.todolist;

/**
 * Holds the lazy class key name of {@link TodoListAttachmentViewModel}.
 */
public final class TodoListAttachmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * References the class so it is kept alongside the name string below.
   */
  static TodoListAttachmentViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or the key will not match.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.todolist.TodoListAttachmentViewModel";
}
