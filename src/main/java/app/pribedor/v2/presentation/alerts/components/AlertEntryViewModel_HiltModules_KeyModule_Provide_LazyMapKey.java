package app.pribedor.v2.presentation.alerts.components;

/**
 * @see AlertEntryViewModel_HiltModules.KeyModule
 */
public final class AlertEntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the BindsModule key string. Both change together if the class is renamed or moved.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.alerts.components.AlertEntryViewModel";

  // Keeps a reference to the key class.
  static AlertEntryViewModel keepFieldType;
}
