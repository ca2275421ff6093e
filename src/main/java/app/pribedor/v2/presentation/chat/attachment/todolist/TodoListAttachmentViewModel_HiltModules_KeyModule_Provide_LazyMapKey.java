package app.pribedor.v2.presentation.chat.attachment.todolist;

/**
 * Holds the lazy class key name of {@link TodoListAttachmentViewModel}.
 */
public final class TodoListAttachmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TodoListAttachmentViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.todolist.TodoListAttachmentViewModel";
}
