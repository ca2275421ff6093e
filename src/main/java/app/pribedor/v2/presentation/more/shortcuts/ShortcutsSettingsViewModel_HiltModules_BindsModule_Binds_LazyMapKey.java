package app.pribedor.v2.presentation.more.shortcuts;

public final class ShortcutsSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the view model type.
   */
  static ShortcutsSettingsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, because the lazy key is matched by
   * this string.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsViewModel";
}
