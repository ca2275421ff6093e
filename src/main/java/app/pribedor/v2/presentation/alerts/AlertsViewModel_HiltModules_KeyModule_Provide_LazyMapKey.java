package app.pribedor.v2.presentation.alerts;

/**
 * @see AlertsViewModel_HiltModules.KeyModule
 */
public final class AlertsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds the same name as the BindsModule key. Both must change together if the class is renamed
   * or moved.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.alerts.AlertsViewModel";

  // Keeps a reference to the key class.
  static AlertsViewModel keepFieldType;
}
