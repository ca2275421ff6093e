package app.pribedor.v2.presentation.chat.attachment.event;

/**
 * A class to provide the keys for the {@link androidx.lifecycle.ViewModel} map.
 */
public final class EventAttachmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Never read; it keeps the type `EventAttachmentViewModel` referenced for the map key below.
  static EventAttachmentViewModel keepFieldType;

  /**
   * Map key given as a string. It must equal the view model's fully qualified name, or lookups by
   * class miss.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.event.EventAttachmentViewModel";
}
