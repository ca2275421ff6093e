package app.pribedor.v2.presentation.chat.attachment.event;

/**
 * A class to provide the keys for the {@link androidx.lifecycle.ViewModel} map.
 */
public final class EventAttachmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never read; it keeps the type `EventAttachmentViewModel` referenced for the map key below.
  static EventAttachmentViewModel keepFieldType;

  /**
   * Must be the same string as the binds-map key, so both maps agree on one class.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.attachment.event.EventAttachmentViewModel";
}
