package app.pribedor.v2.presentation.chat.attachment.todo;

/**
 * A class to provide the keys for the {@link androidx.lifecycle.ViewModel} map.
 */
public final class TodoAttachmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never read; it keeps the type `TodoAttachmentViewModel` referenced for the map key below.
  static TodoAttachmentViewModel keepFieldType;

  /**
   * Must match the binds-map key string, so both maps agree on one class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.todo.TodoAttachmentViewModel";
}
