package app.pribedor.v2.presentation.components.attachment;

/**
 * Holds the lazy class key name of {@link AttachmentsViewModel}.
 */
public final class AttachmentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AttachmentsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.attachment.AttachmentsViewModel";
}
