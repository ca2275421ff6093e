package app.pribedor.v2.presentation.alerts.components;

/**
 * @see AlertEntryViewModel_HiltModules.BindsModule
 */
public final class AlertEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal AlertEntryViewModel's fully qualified name. Renaming or moving the class requires
   * updating this string.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.alerts.components.AlertEntryViewModel";

  // Keeps a reference to the key class.
  static AlertEntryViewModel keepFieldType;
}
