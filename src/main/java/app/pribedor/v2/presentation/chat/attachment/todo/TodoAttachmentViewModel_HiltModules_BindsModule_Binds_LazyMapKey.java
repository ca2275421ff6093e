package app.pribedor.v2.presentation.chat.attachment.todo;

/**
 * A class to provide the keys for the {@link androidx.lifecycle.ViewModel} map.
 */
public final class TodoAttachmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Never read; it keeps the type `TodoAttachmentViewModel` referenced for the map key below.
  static TodoAttachmentViewModel keepFieldType;

  /**
   * Map key given as a string. It must equal the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.todo.TodoAttachmentViewModel";
}
