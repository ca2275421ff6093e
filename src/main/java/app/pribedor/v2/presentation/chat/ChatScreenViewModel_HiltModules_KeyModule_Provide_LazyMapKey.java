package app.pribedor.v2.presentation.chat;

/**
 * An internal placeholder class that allows access to package-private types for lazy-typed component.
 */
public final class ChatScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The full name of the lazy-typed component.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.chat.ChatScreenViewModel";
  /**
   * A typed field that keeps ChatScreenViewModel referenced from this class. Nothing here assigns
   * it.
   */
  static ChatScreenViewModel keepFieldType;
}
