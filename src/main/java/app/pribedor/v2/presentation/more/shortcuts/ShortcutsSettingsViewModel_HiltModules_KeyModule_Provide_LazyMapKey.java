package app.pribedor.v2.presentation.more.shortcuts;

public final class ShortcutsSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the view model type.
   */
  static ShortcutsSettingsViewModel keepFieldType;

  /**
   * Must match the Binds key name exactly, or the two map entries would not line up.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsViewModel";
}
