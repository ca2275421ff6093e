package app.pribedor.v2.presentation.components.attachment;

/**
 * Holds the lazy class key name of {@link AttachmentsViewModel}.
 */
public final class AttachmentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * References the class so it is kept alongside the name string below.
   */
  static AttachmentsViewModel keepFieldType;

  /**
   * Must equal the class's fully qualified name, or the key will not match.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.attachment.AttachmentsViewModel";
}
